/*
 * Plain fields that Gson fills from the JSON stored under "meds"; absent keys leave strings null
 * and longs 0, which is why callers default the insisted fields to "" before use.
 */
package com.Tree.wallpaper.treeimage.tree.background.wallpaper;

public class RemoteConfig {
    public String kushal;
    public long aside;
    public String insisted11;
    public String insisted12;
    public String insisted21;
    public String insisted22;
    public String headline;
    public long townsend;
    public long corrupt;
    public String insisted31;
    public String insisted32;
    public String insisted41;
    public String insisted42;
    public String jagadip;
    public long hogan;
    public long rouge;
    public String sticky;
}
