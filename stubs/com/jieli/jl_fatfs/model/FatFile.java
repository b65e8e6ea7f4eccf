// Stand-in for the earbuds SDK's file on the charging case's FAT storage (com.jieli.jl_fatfs): its
// name and its upper-case path there, e.g. "WATCH1" at "/WATCH1".
package com.jieli.jl_fatfs.model;

public class FatFile {
    private final String name;
    private final String path;
    private final long size;

    public FatFile(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "FatFile{name='" + name + "', path='" + path + "', size=" + size + "}";
    }
}
