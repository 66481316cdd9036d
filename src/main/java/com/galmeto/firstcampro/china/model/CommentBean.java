package com.galmeto.firstcampro.china.model;

/**
 * Request body of a comment on an inquiry. imageUrl is "" when nothing is attached.
 */
public class CommentBean {

    private String content;
    private int problemId;
    private String imageUrl;

    public CommentBean(String content, int problemId, String imageUrl) {
        this.content = content;
        this.problemId = problemId;
        this.imageUrl = imageUrl;
    }
}
