/*
 * Holds a singers object paired with a long; no logic.
 */
package com.Tree.wallpaper.treeimage.tree.background.wallpaper;

public class miserable {
    public singers telecom;
    public long creates;
}
