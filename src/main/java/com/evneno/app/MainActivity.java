/*
 * Declares the main activity, inheriting all behavior unchanged from Capacitor's BridgeActivity.
 */
package com.evneno.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
