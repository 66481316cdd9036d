package com.galmeto.base.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One request: the URI, extra query parameters, and the body. The body is, in this order of
 * precedence: JSON (setAsJsonContent: the body content, or else the string body parameters as one
 * JSON object), multipart (setMultipart, with the file parameters), or a form of the string body
 * parameters. Parameters with a null value are left out.
 */
public class RequestParams {

    private String uri;
    private final List<Param> queryParams = new ArrayList<>();
    private final List<Param> bodyParams = new ArrayList<>();
    private boolean multipart;
    private boolean asJsonContent;
    private String bodyContent;
    private String saveFilePath;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new Param(name, value));
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Param(name, value));
    }

    public void addBodyParameter(String name, File file) {
        bodyParams.add(new Param(name, file));
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public void setAsJsonContent(boolean asJsonContent) {
        this.asJsonContent = asJsonContent;
    }

    public void setBodyContent(String bodyContent) {
        this.bodyContent = bodyContent;
    }

    /**
     * Where a File result is written. When empty, the file goes to the HTTP cache directory.
     */
    public String getSaveFilePath() {
        return saveFilePath;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    List<Param> getQueryParams() {
        return queryParams;
    }

    List<Param> getBodyParams() {
        return bodyParams;
    }

    boolean isMultipart() {
        return multipart;
    }

    boolean isAsJsonContent() {
        return asJsonContent;
    }

    String getBodyContent() {
        return bodyContent;
    }

    static final class Param {
        final String name;
        final Object value;

        Param(String name, Object value) {
            this.name = name;
            this.value = value;
        }
    }
}
