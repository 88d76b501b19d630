/*
 * Pairs an item with the ViewType that picks its layout, holder class and span; neither value
 * changes after construction.
 */
package com.lordator.topup.controller.viewholders;

/**
 * Item with type of view holder
 */

public class ItemWithType<Item> {

  public ItemWithType(ViewType type, Item item) {
    this.type = type;
    this.item = item;
  }

  ViewType type;

  Item item;

  public ViewType getType() {
    return type;
  }

  public Item getItem() {
    return item;
  }
}
