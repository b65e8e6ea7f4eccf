// Stand-in for the earbuds SDK's file entry (com.jieli.jl_filebrowse): a file on a device's card,
// named by its cluster (its number there), card index, place in its folder and name.
package com.jieli.jl_filebrowse.bean;

public class FileStruct {
    private int cluster;
    private int devIndex;
    private int fileNum;
    private String name;

    public int getCluster() {
        return cluster;
    }

    public void setCluster(int cluster) {
        this.cluster = cluster;
    }

    public void setDevIndex(int devIndex) {
        this.devIndex = devIndex;
    }

    public void setFileNum(int fileNum) {
        this.fileNum = fileNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "FileStruct{name='" + name + "', cluster=" + cluster + ", devIndex=" + devIndex + ", fileNum=" + fileNum + "}";
    }
}
