// Stand-in for the speech recogniser SDK's error.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(String description) { super(description); }

    public String getErrorDescription() { return getMessage(); }
}
