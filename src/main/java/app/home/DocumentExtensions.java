/*
 * File extensions, lowercase and without dots, shared as one static array.
 */
package app.home;

public class DocumentExtensions {

    public DocumentExtensions(){}

    public static final String extensions[] = { "pdf", "doc", "docx", "txt", "apk", "mp3", "jpg", "jpeg", "png" };
}
