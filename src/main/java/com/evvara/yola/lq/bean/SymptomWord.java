/*
 * Pairs a symptom word with a checked flag; the constructor sets both, and afterwards only the
 * flag can change, through setChecked.
 */
package com.evvara.yola.lq.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One word of the app setting symptom_words, cached locally.
 */
public class SymptomWord extends LitePalSupport {
    private String symptom;
    private boolean checked;

    public SymptomWord(String symptom, boolean checked) {
        this.symptom = symptom;
        this.checked = checked;
    }

    public String getSymptom() {
        return symptom;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
