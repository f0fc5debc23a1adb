// Stand-in for ML Kit's recognized-text result (not served on Maven Central): holds the whole text.
package com.google.mlkit.vision.text;

public class Text {
    private final String text;

    /**
     * Holds only the whole string, while the library's Text also gives the text blocks through
     * getTextBlocks.
     */
    public Text(String text) {
        this.text = text;
    }

    /** The whole recognized text. */
    public String getText() {
        return text;
    }
}
