/*
 * Stand-in for the native library "Native" that MainActivity loads with
 * System.loadLibrary("Native"). The game declares no native method, so the
 * library holds nothing: it only has to exist for the load to succeed.
 */
int native_library_loaded = 1;
