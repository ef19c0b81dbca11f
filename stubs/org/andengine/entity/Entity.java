// Stand-in for AndEngine GLES2 (not served by the registries here). An entity has a position,
// size, scale, visibility, z-index, tag, colour and children. Each frame it runs its entity
// modifiers, then its update handlers, then its children, each over a copy so that callbacks may
// attach, detach and register. Nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public class Entity implements IEntity {
	private float x, y;
	private float width, height;
	private float scaleX = 1, scaleY = 1;
	private boolean visible = true;
	private int zIndex = 0;
	private int tag = -1;
	private Color color;
	private IEntity parent;
	private final ArrayList<IEntity> children = new ArrayList<IEntity>();
	private final ArrayList<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> entityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(float pX, float pY) {
		x = pX;
		y = pY;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float pX) {
		x = pX;
	}

	public void setY(float pY) {
		y = pY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		x = pX;
		y = pY;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float pHeight) {
		height = pHeight;
	}

	protected void setSize(float pWidth, float pHeight) {
		width = pWidth;
		height = pHeight;
	}

	public float getHeightScaled() {
		return height * scaleY;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	@Override
	public void setScale(float pScale) {
		scaleX = pScale;
		scaleY = pScale;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean pVisible) {
		visible = pVisible;
	}

	@Override
	public int getZIndex() {
		return zIndex;
	}

	public void setZIndex(int pZIndex) {
		zIndex = pZIndex;
	}

	public void setTag(int pTag) {
		tag = pTag;
	}

	public void setColor(Color pColor) {
		// Keeps the given object here, so later changes to it show through, while AndEngine copies
		// the values into the entity's own colour.
		color = pColor;
	}

	@Override
	public IEntity getParent() {
		return parent;
	}

	@Override
	public void setParent(IEntity pEntity) {
		parent = pEntity;
	}

	public synchronized int getChildCount() {
		return children.size();
	}

	public synchronized IEntity getChildByIndex(int pIndex) {
		return children.get(pIndex);
	}

	@Override
	public synchronized void attachChild(IEntity pEntity) {
		// Any earlier parent is simply overwritten here, while AndEngine throws
		// IllegalStateException when the entity already has a parent.
		pEntity.setParent(this);
		children.add(pEntity);
	}

	@Override
	public synchronized boolean detachChild(IEntity pEntity) {
		// Clears the parent even when pEntity is not a child here, while AndEngine clears it only
		// when the removal succeeds.
		pEntity.setParent(null);
		return children.remove(pEntity);
	}

	@Override
	public boolean detachSelf() {
		return parent != null && parent.detachChild(this);
	}

	public synchronized void detachChildren() {
		for(IEntity child : children){
			child.setParent(null);
		}
		children.clear();
	}

	/**
	 * Orders the children by z-index; children with equal z-index keep their order.
	 */
	public synchronized void sortChildren() {
		Collections.sort(children, new Comparator<IEntity>() {
			@Override
			public int compare(IEntity pA, IEntity pB) {
				return Integer.compare(pA.getZIndex(), pB.getZIndex());
			}
		});
	}

	public synchronized void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		updateHandlers.add(pUpdateHandler);
	}

	public synchronized void registerEntityModifier(IEntityModifier pEntityModifier) {
		entityModifiers.add(pEntityModifier);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		for(IEntityModifier entityModifier : copy(entityModifiers)){
			entityModifier.onUpdate(pSecondsElapsed, this);
			if(entityModifier.isFinished()){
				synchronized(this){
					entityModifiers.remove(entityModifier);
				}
			}
		}
		for(IUpdateHandler updateHandler : copy(updateHandlers)){
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for(IEntity child : copy(children)){
			child.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * A disposed entity lets go of its update handlers and modifiers, so it does no more work.
	 */
	@Override
	public synchronized void dispose() {
		updateHandlers.clear();
		entityModifiers.clear();
	}

	private synchronized <T> ArrayList<T> copy(ArrayList<T> pList) {
		return new ArrayList<T>(pList);
	}
}
