/*
 * Stand-in for the maker's uiutils library, which no registry serves.
 */
package com.tordafen.uiutils.models;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * Combo box model over the enum values that a subclass puts in values; the first one starts
 * selected.
 */
public abstract class EnumComboBoxModel<E extends Enum<E>> extends AbstractListModel<E> implements ComboBoxModel<E> {

	private static final long serialVersionUID = 1L;

	protected E[] values;

	private Object selectedItem;

	protected EnumComboBoxModel() {
		constructValues();
		selectedItem = values.length > 0 ? values[0] : null;
	}

	protected abstract void constructValues();

	@Override
	public int getSize() {
		return values.length;
	}

	@Override
	public E getElementAt(int index) {
		return values[index];
	}

	@Override
	public void setSelectedItem(Object item) {
		if (item != selectedItem) {
			selectedItem = item;
			fireContentsChanged(this, -1, -1);
		}
	}

	@Override
	public Object getSelectedItem() {
		return selectedItem;
	}

	@SuppressWarnings("unchecked")
	public E getSelectedEnumItem() {
		return (E) selectedItem;
	}
}
