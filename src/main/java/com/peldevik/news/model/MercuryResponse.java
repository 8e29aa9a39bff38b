package com.peldevik.news.model;

/**
 * The parser's answer: the main content of the article page as HTML. It stays null until read
 * from the response.
 */
public class MercuryResponse {

    private String content;

    public String getContent() {
        return content;
    }
}
