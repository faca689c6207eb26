/*
 * Declares the app's main activity, adding nothing to Capacitor's BridgeActivity.
 */
package mobi.ralvenex.richclippers;

import com.getcapacitor.BridgeActivity;

/**
 * The empty body leaves all behavior to the inherited BridgeActivity.
 */
public class MainActivity extends BridgeActivity {}
