// Stand-in for the strip-analysis SDK's com.alvorio.ImageLocation (not in the tree, not served): only the paper types this app names.
package com.alvorio;

public class ImageLocation {
    public enum PaperType {
        Type_Ovulation_Green
    }
}
