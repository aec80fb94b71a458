/*
 * Describes one video folder as a data object that can be written both by Java serialization and
 * by Gson, whose SerializedName annotations fix the JSON keys. equals and hashCode use the same
 * nine fields, so objects that are equal by value also hash alike. The helper methods read the
 * folder from disk or copy one field into another rather than only returning stored values.
 */
package com.velvodor.fenster.model;

import com.google.gson.annotations.SerializedName;
import com.ixrovel.themelibrary.ExtensionKt;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class VideoFolderinfo implements Serializable {

    @SerializedName("folderName")
    public String folderName;

    @SerializedName("folderPath")
    public String folderPath;

    @SerializedName("fileCount")
    public String fileCount;

    @SerializedName("fileSize")
    public long fileSize;

    @SerializedName("last_modified")
    public long last_modified;

    @SerializedName("bucket_id")
    public String bucket_id;

    /**
     * Defaults to the empty string rather than null, so a new object's tag compares as empty.
     */
    @SerializedName("tag")
    public String newTag = "";

    @SerializedName("thumbnailPath")
    public String thumbnailPath;

    @SerializedName("createdTime")
    public Long createdTime;


    public String getFolderName() {
        return folderName;
    }

    public String getNewTag() {
        return newTag;
    }


    @Override
    public int hashCode() {
        return Objects.hash(folderName, folderPath, fileCount, fileSize, last_modified, bucket_id, newTag, createdTime, thumbnailPath);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;
        VideoFolderinfo that = (VideoFolderinfo) o;
        return !(!Objects.equals(folderPath, that.folderPath) ||
                !Objects.equals(folderName, that.folderName) ||
                !Objects.equals(fileCount, that.fileCount) ||
                fileSize != that.fileSize ||
                last_modified != that.last_modified ||
                !Objects.equals(bucket_id, that.bucket_id) ||
                !Objects.equals(newTag, that.newTag) ||
                !Objects.equals(createdTime, that.createdTime) ||
                !Objects.equals(thumbnailPath, that.thumbnailPath));
    }

    @Override
    public String toString() {
        return "VideoFolderinfo{" +
                "folderName='" + folderName + '\'' +
                ", folderPath='" + folderPath + '\'' +
                ", fileCount='" + fileCount + '\'' +
                ", fileSize=" + fileSize +
                ", last_modified=" + last_modified +
                ", bucket_id=" + bucket_id +
                ", new_tag=" + newTag +
                ", thumbnail_path=" + thumbnailPath +
                ", created_time=" + createdTime +
                '}';
    }
    /**
     * Formats the directory's modification time on disk, not the stored last_modified field, as
     * year-month-day in the default time zone. A path that does not exist yields 0, which formats
     * as the epoch day, and a null folderPath throws.
     */
    public String getCreatedDateFormat(){
        File file = new File(folderPath);
        long lastModified = file.lastModified();
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        return outputFormat.format(lastModified);
    }

  public Long getCreatedTime() {

      try {
          // Overwrites createdTime with last_modified, which changes the results of equals and
          // hashCode for this object from then on.
          createdTime = last_modified;
          return last_modified;
      } catch (Exception e) {
          ExtensionKt.logException(new Throwable("Failed to get create time",e));
      }

        return 0L;
    }

    public List<File> getFiles(){
        List<File> fileList = null;
        try {

            if (folderName != null && folderName.trim().length()>0 && folderPath!=null){
                File file = new File(folderPath);
                // When listFiles returns null, Arrays.asList throws, the catch prints the stack
                // trace and null is returned; otherwise the list is fixed-size and backed by the
                // array.
                if (file.isDirectory() && file.exists() && file.canRead()){
                    File[] files = file.listFiles();
                    fileList = Arrays.asList(files);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return fileList;
    }


    /**
     * A fixed version id lets serialized instances still load after compatible changes to this
     * class.
     */
    private static final long serialVersionUID = 1L;

}
