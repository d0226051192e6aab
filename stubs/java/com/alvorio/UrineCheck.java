// Stand-in for the strip-analysis SDK's com.alvorio.UrineCheck (the urine-test algorithm object; not in the tree, not served).
package com.alvorio;

public class UrineCheck {
}
