/*
 * Maps material kinds to integer codes and back; the static block indexes every constant by its
 * code once the constants exist.
 */
package com.galtavik.happy.model;

import android.util.SparseArray;

public enum MaterialType {
    STICKER(0),
    EMOJI(1);

    private final int value;
    private static SparseArray<MaterialType> map;

    MaterialType(int val) {
        this.value = val;
    }

    public int getValue() {
        return this.value;
    }

    static {
        map = new SparseArray<>();
        for (MaterialType materialType : MaterialType.values()) {
            map.put(materialType.getValue(), materialType);
        }
    }

    /**
     * Returns null for codes without a constant: 1 gives EMOJI, 5 gives null.
     */
    public static MaterialType valueOf(int materialType) {
        return map.get(materialType);
    }

}
