/*
 * Holds the MIME type, display name and byte size that queryFileInfo fills.
 */
package africa.roam.jobs.util;

public class FileInfo {
    public String mimeType;
    public String displayName;
    public long size;
}
