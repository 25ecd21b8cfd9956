/*
 * Carries one saved speed test row: its id, the date text, and the download and upload speeds as
 * stored text.
 */
package util;

/**
 * One saved speed test: a row of the "employees" table.
 */
public class Employee {

    /**
     * Package-private, and set only by the constructor.
     */
    int id;
    String date, download, upload;

    public Employee(int id, String date, String download, String upload) {
        this.id = id;
        this.date = date;
        this.download = download;
        this.upload = upload;
    }

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getDownload() {
        return download;
    }

    public String getUpload() {
        return upload;
    }
}
