package com.galtavik.happy.module.api;

import i.b.f0.a;

/**
 * Completion action. It does nothing.
 */
public final class ApiProvider$38 implements a {
    @Override
    public void run() throws Exception {
    }
}
