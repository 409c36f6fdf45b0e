/*
 * Mutable holder for one set of beauty adjustments: six float strengths (eye, chin, cheek, rosy,
 * white and dermabrasion), an optional filter material and a name. The setters store values as
 * given, with no range checks and no copying of the material. The floats start at 0 and the object
 * fields at null until set. toString prints every field in one fixed order for logging.
 */
package com.galtavik.happy.model;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public class BeautyInfo {

    private float cheek;
    private float chin;
    private float dermabrasion;
    private float eye;
    /**
     * Stays null until setFilterMaterial is called; toString then prints "null".
     */
    private VCProto.Material filterMaterial;
    private String name;

    public float getCheek() {
        return this.cheek;
    }

    public float getChin() {
        return this.chin;
    }

    public float getDermabrasion() {
        return this.dermabrasion;
    }

    public float getEye() {
        return this.eye;
    }

    public VCProto.Material getFilterMaterial() {
        return this.filterMaterial;
    }

    public String getName() {
        return this.name;
    }

    /**
     * These fields are declared after the first getters but behave like the other strengths and
     * also default to 0.
     */
    private float rosy;
    private float white;

    public float getRosy() {
        return this.rosy;
    }

    public float getWhite() {
        return this.white;
    }

    public void setCheek(float cheek) {
        this.cheek = cheek;
    }

    public void setChin(float chin) {
        this.chin = chin;
    }

    public void setDermabrasion(float dermabrasion) {
        this.dermabrasion = dermabrasion;
    }

    public void setEye(float eye) {
        this.eye = eye;
    }

    public void setFilterMaterial(VCProto.Material material) {
        this.filterMaterial = material;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRosy(float rosy) {
        this.rosy = rosy;
    }

    public void setWhite(float white) {
        this.white = white;
    }

    @Override
    public String toString() {
        // The output order is eye, chin, cheek, rosy, white, dermabrasion, filterMaterial and then
        // the quoted name, which differs from the declaration order.
        StringBuilder builder = new StringBuilder("BeautyInfo{eye=");
        builder.append(this.eye);
        builder.append(", chin=");
        builder.append(this.chin);
        builder.append(", cheek=");
        builder.append(this.cheek);
        builder.append(", rosy=");
        builder.append(this.rosy);
        builder.append(", white=");
        builder.append(this.white);
        builder.append(", dermabrasion=");
        builder.append(this.dermabrasion);
        builder.append(", filterMaterial=");
        builder.append(this.filterMaterial);
        builder.append(", name='");
        builder.append(this.name);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }
}
