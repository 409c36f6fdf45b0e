package com.taltevel.tracker;

/** Stand-in for the event tracker SDK's app settings, sent with a policy fetch. */
public class AppConfig {
}
