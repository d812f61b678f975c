/* Stand-in for the host framework's ExNode (not served): where an error was caught. */
package com.quicksdk.ex;

public enum ExNode {
    INIT, LOGIN, LOGOUT, PAY, EXIT
}
