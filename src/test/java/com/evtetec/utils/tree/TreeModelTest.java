/*
 * Checks TreeModel: building from a flat list linked by parentId, generating a tree by width and
 * depth, finding nodes by id, and adding, moving, removing and grafting subtrees. The helper data
 * builds linked NodeData, and ids joins ids with commas so whole orders can be compared in one
 * string.
 */
package com.evtetec.utils.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class TreeModelTest {

	static NodeData data(String id, String parentId) {
		NodeData data = new NodeData(id);
		data.setParentId(parentId);
		return data;
	}

	static String ids(List<NodeData> datas) {
		StringBuilder sb = new StringBuilder();
		for (NodeData data : datas) {
			sb.append(sb.length() > 0 ? "," : "").append(data.getId());
		}
		return sb.toString();
	}

	static String ids(TreeNode[] nodes) {
		List<NodeData> datas = new ArrayList<NodeData>();
		for (TreeNode node : nodes) {
			datas.add(node.getData());
		}
		return ids(datas);
	}

	/** r; a under r; b under a; c under r. */
	private static TreeModel model() {
		return new TreeModel().creat(Arrays.asList(data("r", null), data("a", "r"), data("b", "a"), data("c", "r")));
	}

	@Test
	public void generatedNodesAreListed() {
		// Two children per node and three levels give 1 + 2 + 4 = 7 nodes.
		TreeModel model = new TreeModel().setChildren(2).setDepth(3).creat();
		assertEquals(7, model.getRoot().getAllNodes().size());
		assertEquals(7, model.getNodeCount());
	}

	@Test
	public void creatFromListHangsEachNodeUnderItsParent() {
		TreeModel model = model();
		assertEquals("r", model.getRoot().getData().getId());
		// getPathToRoot lists the root first, and getNodeDatas lists nodes depth first, children
		// before siblings.
		assertEquals("r,a,b", ids(model.getPathToRoot(model.getNode("b"))));
		assertEquals("r,a,b,c", ids(model.getNodeDatas(model.getRoot())));
		assertEquals(4, model.getNodeCount());
	}

	@Test
	public void creatFromListRejectsBadInput() {
		// Two roots are rejected. So is a cycle x to y to x, which leaves no root.
		assertThrows(RuntimeException.class,
				() -> new TreeModel().creat(Arrays.asList(data("r", null), data("s", null))));
		assertThrows(RuntimeException.class,
				() -> new TreeModel().creat(Arrays.asList(data("x", "y"), data("y", "x"))));
		// A null or empty list gives null, not an empty model.
		assertNull(new TreeModel().creat(null));
		assertNull(new TreeModel().creat(Collections.<NodeData>emptyList()));
	}

	@Test
	public void orphanIsListedButNotUnderRoot() {
		// A node whose parent id is absent stays known to the model, but it is not hung under the
		// root, whose subtree holds only r.
		TreeModel model = new TreeModel().creat(Arrays.asList(data("r", null), data("o", "missing")));
		assertEquals("r", model.getRoot().getData().getId());
		assertTrue(model.isExist(new NodeData("o")));
		assertEquals(1, model.getRoot().getAllNodes().size());
	}

	@Test
	public void findsNodesById() {
		TreeModel model = model();
		assertEquals("a", model.getNode("b").getParent().getData().getId());
		assertTrue(model.isExist(new NodeData("c")));
		assertFalse(model.isExist(new NodeData("z")));
		assertNull(model.getNode("z"));
		// Asking for the nodes of a node the model does not hold throws IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> model.getNodes(new TreeNode(new NodeData("z"))));
	}

	@Test
	public void addTreeNodeHangsNewNodeUnderItsParent() {
		TreeModel model = model();
		model.addTreeNode(new TreeNode(data("e", "c")));
		assertSame(model.getNode("c"), model.getNode("e").getParent());
		// A node whose parent is unknown is dropped without error, so the count goes from 4 to 5,
		// not 6.
		model.addTreeNode(new TreeNode(data("f", "missing")));
		assertFalse(model.isExist(new NodeData("f")));
		assertEquals(5, model.getNodeCount());
	}

	@Test
	public void addTreeNodeMovesNodeInTreeAndList() {
		TreeModel model = model();
		NodeData moved = data("b", "c");
		// A known id with a new parent moves the node: a loses its only child, the list now holds
		// the new data object, and the count stays 4.
		model.addTreeNode(new TreeNode(moved));
		assertEquals("r,c,b", ids(model.getPathToRoot(model.getNode("b"))));
		assertEquals(0, model.getNode("a").getChildCount());
		assertSame(moved, model.getNodeDatas().get(model.getNodeDatas().indexOf(moved)));
		assertEquals(4, model.getNodeCount());
	}

	@Test
	public void addTreeNodeUnderSameParentReplacesData() {
		TreeModel model = model();
		NodeData renamed = new NodeData("b", "new name");
		renamed.setParentId("a");
		// With the same parent, only the data object is replaced, and the path is unchanged.
		model.addTreeNode(new TreeNode(renamed));
		assertSame(renamed, model.getNode("b").getData());
		assertEquals("r,a,b", ids(model.getPathToRoot(model.getNode("b"))));
	}

	@Test
	public void removeTreeNodeRemovesWholeSubtree() {
		TreeModel model = model();
		model.addTreeNode(new TreeNode(data("b", "c")));
		model.addTreeNode(new TreeNode(data("e", "c")));
		// After b moves under c and e is added under c, removing c takes c, b and e with it,
		// leaving r and a.
		model.removeTreeNode(model.getNode("c"));
		assertEquals(2, model.getNodeCount());
		assertEquals("r,a", ids(model.getNodeDatas()));
		assertFalse(model.isExist(new NodeData("c")) || model.isExist(new NodeData("b"))
				|| model.isExist(new NodeData("e")));
		assertEquals("r,a", ids(model.getRoot().getChildrenData(true)));
	}

	@Test
	public void addSubTreeHangsOtherRootUnderRoot() {
		TreeModel model = model();
		TreeModel other = new TreeModel().creat(Arrays.asList(data("x", null), data("y", "x")));
		// The other model's root x is hung under r with its parentId set to "r", and its child y
		// comes along, so 4 + 2 = 6.
		model.addSubTree(other);
		assertEquals("r", model.getNode("x").getData().getParentId());
		assertEquals("r,x,y", ids(model.getPathToRoot(model.getNode("y"))));
		assertEquals(6, model.getNodeCount());
	}
}
