/*
 * Stand-in for jPCT-AE's Object3D (the 3D engine is not served by any registry): the members the
 * game calls. Transforms are real (rotation about a pivot, scale, translation, then the parent
 * chain), as are visibility, names, children and copies with their own transform. Geometry,
 * textures and colours are only remembered; nothing is rendered.
 */
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

public class Object3D implements java.io.Serializable {
    private String name = "object";
    private Matrix rotation = new Matrix();
    private SimpleVector translation = new SimpleVector();
    private SimpleVector pivot = new SimpleVector();
    private SimpleVector center = new SimpleVector();
    private float scale = 1f;
    private boolean visible = true;
    private final List<Object3D> parents = new ArrayList<>();
    private String textureName;
    private int transparency = -1;
    private int transparencyMode;
    private RGBColor additionalColor;
    private boolean culling = true;
    private float sortOffset;
    private final Mesh mesh;
    private final List<CollisionListener> collisionListeners = new ArrayList<>();

    /**
     * maxTriangles is ignored and no room for triangles is made, unlike in jPCT-AE.
     */
    public Object3D(int maxTriangles) {
        mesh = new Mesh();
    }

    /** A copy with its own transform, starting from the source's. */
    public Object3D(Object3D source) {
        mesh = new Mesh();
        copyFrom(source);
    }

    private void copyFrom(Object3D source) {
        name = source.name;
        rotation = new Matrix(source.rotation);
        translation = new SimpleVector(source.translation);
        pivot = new SimpleVector(source.pivot);
        center = new SimpleVector(source.center);
        scale = source.scale;
        visible = source.visible;
        textureName = source.textureName;
        transparency = source.transparency;
        transparencyMode = source.transparencyMode;
        additionalColor = source.additionalColor;
    }

    public Object3D cloneObject() {
        return new Object3D(this);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void translate(SimpleVector v) {
        translation.add(v);
    }

    public void translate(float x, float y, float z) {
        translation.add(new SimpleVector(x, y, z));
    }

    public SimpleVector getTranslation() {
        return new SimpleVector(translation);
    }

    public SimpleVector getTranslation(SimpleVector out) {
        out.set(translation);
        return out;
    }

    public void clearTranslation() {
        translation.set(0f, 0f, 0f);
    }

    public void clearRotation() {
        rotation.setIdentity();
    }

    public void rotateX(float a) {
        rotation.rotateAxis(new SimpleVector(1f, 0f, 0f), a);
    }

    public void rotateY(float a) {
        rotation.rotateAxis(new SimpleVector(0f, 1f, 0f), a);
    }

    public void rotateZ(float a) {
        rotation.rotateAxis(new SimpleVector(0f, 0f, 1f), a);
    }

    public void rotateAxis(SimpleVector axis, float a) {
        rotation.rotateAxis(axis, a);
    }

    public SimpleVector getXAxis() {
        return rotation.column(0);
    }

    public SimpleVector getYAxis() {
        return rotation.column(1);
    }

    public SimpleVector getZAxis() {
        return rotation.column(2);
    }

    public SimpleVector getRotationPivot() {
        return new SimpleVector(pivot);
    }

    public void setRotationPivot(SimpleVector p) {
        pivot = new SimpleVector(p);
    }

    public void setCenter(SimpleVector c) {
        center = new SimpleVector(c);
    }

    public SimpleVector getCenter() {
        return new SimpleVector(center);
    }

    /** A point in object space taken to world space, through the parents. */
    public SimpleVector transformPoint(SimpleVector p) {
        SimpleVector v = rotation.apply(p.calcSub(pivot));
        v.scalarMul(scale);
        v.add(pivot);
        v.add(translation);
        for (Object3D parent : parents) {
            v = parent.transformPoint(v);
        }
        return v;
    }

    public SimpleVector getTransformedCenter() {
        return transformPoint(center);
    }

    public void addChild(Object3D child) {
        if (!child.parents.contains(this)) {
            child.parents.add(this);
        }
    }

    public void addParent(Object3D parent) {
        parent.addChild(this);
    }

    public void removeChild(Object3D child) {
        child.parents.remove(this);
    }

    public boolean hasChild(Object3D child) {
        return child.parents.contains(this);
    }

    public Object3D[] getParents() {
        return parents.toArray(new Object3D[0]);
    }

    public void setVisibility(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisibility() {
        return visible;
    }

    /**
     * Does nothing here, where jPCT-AE moves the mesh to the given point of its keyframe
     * animation.
     */
    public void animate(float index) {
    }

    /**
     * The sequence is ignored as well; no keyframes are kept to move between.
     */
    public void animate(float index, int sequence) {
    }

    public void setTexture(String name) {
        textureName = name;
    }

    public String getTextureName() {
        return textureName;
    }

    public void setTransparency(int t) {
        transparency = t;
    }

    public int getTransparency() {
        return transparency;
    }

    public void setTransparencyMode(int mode) {
        transparencyMode = mode;
    }

    public void setAdditionalColor(RGBColor c) {
        additionalColor = c;
    }

    public void setAdditionalColor(int r, int g, int b) {
        additionalColor = new RGBColor(r, g, b);
    }

    public void clearAdditionalColor() {
        additionalColor = null;
    }

    public RGBColor getAdditionalColor() {
        return additionalColor;
    }

    /** Multiplies the current scale. */
    public void scale(float f) {
        scale *= f;
    }

    public void setScale(float f) {
        scale = f;
    }

    public float getScale() {
        return scale;
    }

    public void setCulling(boolean culling) {
        this.culling = culling;
    }

    public void setSortOffset(float offset) {
        sortOffset = offset;
    }

    public void setVirtualizer(Virtualizer v) {
    }

    /**
     * Empty here; jPCT-AE's build sets the object up for rendering, including its bounding box and
     * normals.
     */
    public void build() {
    }

    public void strip() {
    }

    public void compile() {
    }

    /**
     * No normals are computed here, unlike in jPCT-AE.
     */
    public void calcNormals() {
    }

    /**
     * No bounding box is computed here, unlike in jPCT-AE.
     */
    public void calcBoundingBox() {
    }

    public Mesh getMesh() {
        return mesh;
    }

    /**
     * Does nothing here, while jPCT-AE removes the object's geometry.
     */
    public void clearObject() {
    }

    public PolygonManager getPolygonManager() {
        return new PolygonManager(this);
    }

    /**
     * Listeners are only stored, and nothing in this stub ever calls them; jPCT-AE notifies them
     * when collisions happen.
     */
    public void addCollisionListener(CollisionListener listener) {
        collisionListeners.add(listener);
    }

    @Override
    public String toString() {
        return name;
    }
}
