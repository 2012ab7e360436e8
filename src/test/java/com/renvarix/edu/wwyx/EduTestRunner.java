package com.renvarix.edu.wwyx;

import gateway.GatewayServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the stand-in server: the server starts before the app, which finds it through
 * the wwyx.host setting, and tests reach the same server instance as the app.
 */
public class EduTestRunner extends RobolectricTestRunner {

    public EduTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        GatewayServer.shared();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("gateway.")
                .build();
    }
}
