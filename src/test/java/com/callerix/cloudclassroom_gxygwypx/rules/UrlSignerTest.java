package com.callerix.cloudclassroom_gxygwypx.rules;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.util.UrlSigner;

/** The signature a web page is opened with: appended to the URL's own query, or as the query. */
public class UrlSignerTest {

    @Test
    public void signatureJoinsTheQueryOrStartsOne() {
        assertEquals("https://learning.example/mobile/a.html?signature=1700000000000.ab12",
                UrlSigner.appendSignature("https://learning.example/mobile/a.html", "1700000000000.ab12"));
        assertEquals("https://learning.example/exam.do?user_id=10001&signature=1700000000000.ab12",
                UrlSigner.appendSignature("https://learning.example/exam.do?user_id=10001", "1700000000000.ab12"));
    }

}
