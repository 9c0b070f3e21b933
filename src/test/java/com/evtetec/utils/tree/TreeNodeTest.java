/*
 * Checks TreeNode on its own. Children can be added, inserted, moved, removed and replaced, and
 * the parent links must follow. Inserts that would make a cycle are rejected. It also checks
 * levels, paths and subtree listings.
 */
package com.evtetec.utils.tree;

import static com.evtetec.utils.tree.TreeModelTest.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class TreeNodeTest {

	private static TreeNode node(String id) {
		return new TreeNode(new NodeData(id));
	}

	@Test
	public void buildsChildrenByHand() {
		TreeNode r = node("r");
		TreeNode a = node("a");
		TreeNode b = node("b");
		TreeNode c = node("c");
		r.add(a);
		r.add(b);
		// Inserting at index 1 puts c between a and b.
		r.insert(c, 1);
		assertEquals("a,c,b", ids(r.getChildrenData(false)));
		// Adding a child that is already there moves it to the end.
		r.add(a);
		assertEquals("c,b,a", ids(r.getChildrenData(false)));
		// remove(0) takes out c, then remove(a) leaves only b, and a's parent link is cleared.
		r.remove(0);
		r.remove(a);
		assertEquals("b", ids(r.getChildrenData(false)));
		assertNull(a.getParent());
		// Lookup is by equal data, so a probe with the same id finds b.
		assertSame(b, r.getChild(new NodeData("b")));
		// Clearing the children also clears each child's parent.
		r.removeAllChildren();
		assertTrue(r.isLeaf());
		assertNull(b.getParent());
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> r.getChildAt(0));

		// Children with equal data: the very node given is the one detached.
		TreeNode first = node("x");
		// Children with equal data, to show that removal goes by the node itself, not by equal
		// data.
		TreeNode second = node("x");
		r.add(first);
		r.add(second);
		r.remove(second);
		assertSame(first, r.getChildAt(0));
		assertEquals(1, r.getChildCount());
		assertNull(second.getParent());
	}

	@Test
	public void insertRejectsItselfAncestorsAndNull() {
		TreeNode r = node("r");
		TreeNode a = node("a");
		r.add(a);
		// A node cannot be inserted under itself or under its own descendant, and null is rejected
		// too.
		assertThrows(IllegalArgumentException.class, () -> a.insert(a, 0));
		assertThrows(IllegalArgumentException.class, () -> a.add(r));
		assertThrows(IllegalArgumentException.class, () -> a.add(null));
	}

	@Test
	public void pathsAndSubtrees() {
		// r: a, d; a: b; b: c
		TreeNode r = node("r");
		TreeNode a = node("a");
		TreeNode b = node("b");
		TreeNode c = node("c");
		r.setChildren(Arrays.asList(a, node("d")));
		a.add(b);
		b.add(c);
		// The root is level 0, so c, three links down, is level 3.
		assertEquals(3, c.getLevel());
		assertEquals("r,a,b,c", ids(c.getPath()));
		// The argument 1 skips the top level, so the path starts at a.
		assertEquals("a,b,c", ids(c.getPathToRoot(1)));
		assertEquals("r,a,b,c", ids(Arrays.asList(c.getDataPath())));
		// getAllNodes lists the node itself first, then its subtree depth first.
		assertEquals(5, r.getAllNodes().size());
		assertSame(r, r.getAllNodes().get(0));
		assertEquals("r,a,b,c,d", ids(r.getChildrenData(true)));
		assertEquals("a,d", ids(r.getChildrenData(false)));

		TreeNode x = node("x");
		x.add(node("w"));
		// setChildren keeps x's existing child w and appends a. The move also takes a away from r,
		// so r keeps only d.
		x.setChildren(Arrays.asList(a));
		assertEquals("w,a", ids(x.getChildrenData(false)));
		assertEquals("d", ids(r.getChildrenData(false)));
		assertSame(x, a.getParent());
	}
}
