/*
 * Extends Robolectric's runner only in how it configures the class loader for each test method.
 */
package com.jallatro.race;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs each test in a class loader of its own, as a freshly started process: the game keeps its
 * state in static fields, which a phone clears only with the process. MainActivity is instrumented, so
 * that its System.loadLibrary is skipped: the JVM lets only one class loader load a native library.
 */
public class FreshProcessRunner extends RobolectricTestRunner {
    public FreshProcessRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The extra name, for example process.com.core.StoreTest.aCarIsUnlockedOnce, differs for
        // every method, so no two methods share one configuration and each gets a sandbox of its
        // own.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass("process." + method.getDeclaringClass().getName() + "." + method.getName())
            .addInstrumentedClass("com.jallatro.moto3d2.qihu.MainActivity").build();
    }
}
