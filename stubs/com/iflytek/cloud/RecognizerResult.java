// Stand-in for the speech recogniser SDK's result: it holds the plain recognised text.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String text;

    public RecognizerResult(String text) { this.text = text; }

    public String getResultString() { return text; }
}
