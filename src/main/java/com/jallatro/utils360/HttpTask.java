/*
 * Runs one HTTP request off the main thread and reports its body to a TaskResponseListener. start
 * stores the listener, selects GET, resets the retry counter and executes the task, and
 * doInBackground then runs requestWithRetry. Afterwards onPostExecute or onCancelled delivers at
 * most one callback and drops the listener. An AsyncTask can be executed only once, so every
 * request needs a new HttpTask.
 */
package com.jallatro.utils360;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class HttpTask extends AsyncTask 
{
	private Context context;
	private TaskResponseListener listener;
	private int retryCount;
	private boolean usePost;
	private ArrayList postParams;

	public HttpTask(Context context) {
		this.context = context;
	}

	/**
	 * Joins all lines of the stream without line separators, decoding with the platform default
	 * charset. An IOException mid-read returns whatever was read before it, and the stream is
	 * closed in every case.
	 */
	private static String readStream(InputStream inputStream) 
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		StringBuilder builder = new StringBuilder();
		
		try 
		{
			for (String readLine = reader.readLine(); readLine != null; readLine = reader.readLine()) 
			{
				builder.append(readLine);
			}
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		} 
		finally 
		{
			try 
		    {
		      inputStream.close();      
		    } 
			catch (IOException e2) 
		    {
		      e2.printStackTrace();
		    }
	    }   
		return builder.toString();
    }

	/**
	 * Loops while no body has been read and fewer than three attempts have run, and stops early
	 * once the task is cancelled. Any response with a readable body ends the loop, whatever its
	 * status code, while a thrown I/O error or a null entity or stream counts as a failed attempt.
	 * For example, three connection timeouts leave retryCount at 3 and return null.
	 */
	private String requestWithRetry(String[] urlParams) 
	{
		String result = null;
		while (result == null && retryCount < 3) 
		{
			if (isCancelled())
			{
				break;
			}
			
			// Each attempt builds a fresh client; the catches below list subclasses of IOException
			// before IOException itself, as Java requires.
			try 
			{
				Context context = this.context;
				String urlString = urlParams[0];
				HttpResponse response;
		 
				if (usePost) 
				{
					boolean hasParams = false;
					if (postParams != null) 
					{
						hasParams = true;
					} 
					else 
					{
						hasParams = false;
					}
					// Spaces are the only characters escaped here; the rest of the URL must
					// already be encoded.
					urlString = urlString.replaceAll(" ", "%20");

					HttpClient httpClient = new DefaultHttpClient();
					HttpParams httpParams = httpClient.getParams();
					// Allows 15 s to connect and 20 s of socket inactivity, and does not follow
					// redirects, so a 3xx response's own body is what gets read.
					HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
					HttpConnectionParams.setSoTimeout(httpParams, 20000);
					HttpClientParams.setRedirecting(httpParams, false);
					HttpPost httpPost = new HttpPost(urlString);
					httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
					httpPost.setHeader("Charset", "UTF-8");
					if (hasParams)
						httpPost.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
					
					response = httpClient.execute(httpPost);
				} 
				else 
				{
					urlString = urlString.replaceAll(" ", "%20");
					HttpClient httpClient = new DefaultHttpClient();
					HttpParams httpParams = httpClient.getParams();
					HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
					HttpConnectionParams.setSoTimeout(httpParams, 20000);
					HttpClientParams.setRedirecting(httpParams, false);
					HttpGet httpGet = new HttpGet(urlString);
					httpGet.setHeader("Content-Type", "application/x-www-form-urlencoded");
					httpGet.setHeader("Charset", "UTF-8");
					
					response = httpClient.execute( httpGet);
				}
				if (response != null && !isCancelled()) 
				{
					int statusCode = response.getStatusLine().getStatusCode();

					HttpEntity httpEntity = response.getEntity();
					if (httpEntity != null) 
					{
						InputStream inputStream = httpEntity.getContent();
						if (inputStream != null) 
						{
							result = readStream(inputStream);
						}
					}
				}
			}
			catch (SSLHandshakeException sslhandshakeexception) 
			{
				sslhandshakeexception.printStackTrace();
			} 
			catch (UnsupportedEncodingException unencoding) 
			{
				unencoding.printStackTrace();
			} 
			catch (ClientProtocolException e) 
			{
				e.printStackTrace();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
			retryCount++;
		}

		return result;
	}

	public final void start(TaskResponseListener listener, String url) {
		this.listener = listener;
		usePost = false;
		retryCount = 0;
		execute(new String[] { url });
	}

	protected final Object doInBackground(Object[] params) 
	{
		return requestWithRetry((String[]) params);
	}

	protected final void onCancelled() 
	{
		super.onCancelled();
		if (listener != null) 
		{
			listener.onError();
			listener = null;
		}
	}

	/**
	 * A null result after three failed attempts still reaches onSuccess as null; onError comes
	 * only from cancellation.
	 */
	protected final void onPostExecute(Object result)
	{
		super.onPostExecute((String) result);
		if (listener != null && !isCancelled()) 
		{
			listener.onSuccess((String) result);
			listener = null;
		}
	}
}
