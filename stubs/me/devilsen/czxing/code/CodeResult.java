// Stand-in for CZXing's me.devilsen.czxing.code.CodeResult: the text of a decoded code.
package me.devilsen.czxing.code;

public class CodeResult {

    private final String text;

    CodeResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
