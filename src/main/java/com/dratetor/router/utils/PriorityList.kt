/*
 * Keeps items in descending priority order in a linked list of nodes, each pairing an item with
 * its priority. Items enter only through addItem, which places each one by priority. Indexed
 * reads, set and removeAt use positions in that order. The inherited add is not overridden, so
 * AbstractList rejects it with UnsupportedOperationException.
 */
package com.dratetor.router.utils

import java.util.AbstractList
import java.util.LinkedList

class PriorityList<T>(var mDefaultPriority: Int = 0) : AbstractList<T>() {

    private val mList = LinkedList<Node<T>>()

    override val size: Int
        get() = mList.size

    /**
     * Null items are rejected with false. Example: with priorities 5, 3, 3, a new 3 lands after
     * both 3s, and a new 4 lands between 5 and the first 3.
     */
    fun addItem(item: T?, priority: Int = 0): Boolean {
        if (item == null) {
            return false
        }
        val node = Node<T>(priority, item)

        if (mList.isEmpty()) {
            mList.add(node)
            return true
        }

        val listIterator = mList.listIterator()

        // keep the list ordered by descending priority; equal priorities stay in insertion order
        while (listIterator.hasNext()) {
            val collisionNode = listIterator.next()
            if (collisionNode.priority < node.priority) {
                // Steps back over the lower-priority node so the insert happens before it.
                listIterator.previous()
                listIterator.add(node)
                return true
            }
        }
        mList.addLast(node)
        return true
    }

    /**
     * Only the data changes; the node keeps its priority and position, so the order is not
     * rechecked.
     */
    override fun set(index: Int, element: T): T {
        val swapped = mList[index].data
        mList[index].data = element
        return swapped
    }

    override fun get(index: Int): T {
        val node = mList[index]
        return node.data
    }

    fun getPriority(index: Int): Int {
        val node = mList[index]
        return node.priority
    }

    override fun removeAt(index: Int): T {
        return mList.removeAt(index).data
    }

    class Node<T>(val priority: Int, var data: T)
}
