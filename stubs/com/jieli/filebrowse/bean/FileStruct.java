// Stand-in for the earbuds SDK's browsed file of the file browser (com.jieli.filebrowse): a file or
// folder on a device's card with its cluster (its number there), card index and place in its folder.
package com.jieli.filebrowse.bean;

public class FileStruct {
    private final String name;
    private final String path;
    private final boolean file;
    private final int cluster;
    private final int devIndex;
    private final int fileNum;

    public FileStruct(String name, String path, boolean file, int cluster, int devIndex, int fileNum) {
        this.name = name;
        this.path = path;
        this.file = file;
        this.cluster = cluster;
        this.devIndex = devIndex;
        this.fileNum = fileNum;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isFile() {
        return file;
    }

    public int getCluster() {
        return cluster;
    }

    public int getDevIndex() {
        return devIndex;
    }

    public int getFileNum() {
        return fileNum;
    }

    @Override
    public String toString() {
        return "FileStruct{name='" + name + "', file=" + file + ", cluster=" + cluster + ", devIndex=" + devIndex
                + ", fileNum=" + fileNum + "}";
    }
}
