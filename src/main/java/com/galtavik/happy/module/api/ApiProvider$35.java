package com.galtavik.happy.module.api;

import i.b.f0.a;

/**
 * Completion action with no effect.
 */
public final class ApiProvider$35 implements a {
    @Override
    public void run() throws Exception {
    }
}
