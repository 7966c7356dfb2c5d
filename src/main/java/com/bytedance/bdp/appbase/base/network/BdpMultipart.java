/*
 * Keeps string fields in an insertion-ordered map, so adding a name again replaces its value but
 * keeps its first position. File parts go into two parallel lists that addFilePart always grows
 * together, so index i of getFilePartNames names index i of getFileParts, and duplicate file names
 * are kept. The getters return the live collections, not copies.
 */
package com.bytedance.bdp.appbase.base.network;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The parts of a multipart/form-data upload: string fields by name, and files, each paired by
 * index with the name of its part.
 */
public class BdpMultipart {
    /**
     * LinkedHashMap keeps the fields in the order in which each name was first added.
     */
    private final Map<String, String> stringPartMap = new LinkedHashMap<>();
    private final List<String> filePartNames = new ArrayList<>();
    private final List<FilePart> fileParts = new ArrayList<>();

    public static class FilePart {
        private final File file;
        private final String mimeType;

        public FilePart(File file, String mimeType) {
            this.file = file;
            this.mimeType = mimeType;
        }

        public File getFile() {
            return file;
        }

        public String getMimeType() {
            return mimeType;
        }
    }

    public BdpMultipart addStringPart(String name, String value) {
        stringPartMap.put(name, value);
        return this;
    }

    public BdpMultipart addFilePart(String name, FilePart part) {
        filePartNames.add(name);
        fileParts.add(part);
        return this;
    }

    public Map<String, String> getStringPartMap() {
        return stringPartMap;
    }

    public List<String> getFilePartNames() {
        return filePartNames;
    }

    public List<FilePart> getFileParts() {
        return fileParts;
    }
}
