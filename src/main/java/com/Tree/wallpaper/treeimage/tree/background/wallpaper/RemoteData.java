/*
 * Holds a RemoteConfig object paired with a long; no logic.
 */
package com.Tree.wallpaper.treeimage.tree.background.wallpaper;

public class RemoteData {
    public RemoteConfig telecom;
    public long creates;
}
