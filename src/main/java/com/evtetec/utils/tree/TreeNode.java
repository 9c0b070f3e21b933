package com.evtetec.utils.tree;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

/**
 * 
 * <p>
 * 树节点.
 * </p>
 */
public final class TreeNode {

	/** 当前节点上持有的 dto */
	private NodeData data;

	/** parent node */
	protected TreeNode parent;

	/** child nodes */
	private Vector<TreeNode> children;

	/**
	 * Creates a root node from root with a name root.
	 */
	public TreeNode() {
		// Every node made this way starts with the same fixed data.
		this(new NodeData("root", "根结点"));
	}

	/**
	 * Creates a node holding the given data.
	 */
	public TreeNode(NodeData data) {
		this.data = data;
	}

	/**
	 * Adds <code>newChild</code> to the end of this node's children.
	 * 
	 * @param newChild
	 */
	public void add(TreeNode newChild) {
		// Re-adding a current child moves it to the end. Example: with 3 children, insert first
		// detaches it, leaving 2, then places it at index 2.
		if (newChild != null && newChild.getParent() == this)
			insert(newChild, getChildCount() - 1);
		else
			insert(newChild, getChildCount());
	}

	/**
	 * Removes <code>newChild</code> from its parent and makes it a child of
	 * this node at <code>childIndex</code>.
	 * 
	 * @param newChild
	 *            node to add as a child of this node
	 * @exception IllegalArgumentException
	 *                if <code>newChild</code> is null or an ancestor of this
	 *                node
	 */
	public void insert(TreeNode newChild, int childIndex) {
		// Rejecting this node or any of its ancestors keeps the structure free of cycles.
		if (newChild == null) {
			throw new IllegalArgumentException("新节点为 null");
		} else if (isNodeAncestor(newChild)) {
			throw new IllegalArgumentException("新节点没有父节点");
		}

		TreeNode oldParent = newChild.getParent();
		// Detaching happens before the index is used, so childIndex must fall within 0 to the
		// remaining size.
		if (oldParent != null) {
			oldParent.remove(newChild);
		}
		newChild.setParent(this);
		if (children == null) {
			children = new Vector<TreeNode>();
		}
		children.insertElementAt(newChild, childIndex);
	}

	/**
	 * 删除指定索引的子节点.
	 * 
	 * @param childIndex
	 */
	public void remove(int childIndex) {
		TreeNode child = getChildAt(childIndex);
		children.removeElementAt(childIndex);
		child.setParent(null);
	}

	/**
	 * @param aChild
	 * @exception IllegalArgumentException
	 *                if <code>aChild</code> is null
	 * @exception IllegalArgumentException
	 *                if <code>aChild</code> is not a child of this node
	 */
	public void remove(TreeNode aChild) {
		if (aChild == null) {
			throw new IllegalArgumentException("参数为空");
		}

		if (!isNodeChild(aChild)) {
			throw new IllegalArgumentException("参数不是一个子节点");
		}
		remove(getIndex(aChild)); // linear search
	}

	/**
	 * Removes all of this node's children, setting their parents to null. If
	 * this node has no children, this method does nothing.
	 */
	public void removeAllChildren() {
		// Going from the end keeps the remaining indices valid while removing.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			remove(i);
		}
	}

	/**
	 * 获取指定子节点所在索引位置.
	 */
	public int getIndex(TreeNode aChild) {
		if (aChild == null) {
			throw new IllegalArgumentException("argument is null");
		}

		if (!isNodeChild(aChild)) {
			return -1;
		}
		// Found by identity, as isNodeChild is, so a sibling with equal data is not taken for it.
		for (int i = 0; i < children.size(); i++) { // linear search
			if (children.get(i) == aChild) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 返回距离根结点的层数 节点之间的连接线数目
	 * 
	 * @return
	 */
	public int getLevel() {
		// The root is at level 0.
		int levels = 0;
		TreeNode ancestor;

		ancestor = this;

		while ((ancestor = ancestor.getParent()) != null) {
			++levels;
		}

		return levels;
	}

	/**
	 * 获取子节点的个数.
	 * 
	 * @return
	 */
	public int getChildCount() {
		int count = 0;
		if (children != null) {
			count = children.size();
		}

		return count;
	}

	/**
	 * 获取指定节点的子节点.
	 * 
	 * @param data
	 * @return
	 */
	public TreeNode getChild(NodeData data) {
		if (children == null) {
			return null;
		}

		TreeNode node = new TreeNode(data);

		// Children are matched by data, through equals.
		int index = children.indexOf(node);

		return index != -1 ? children.get(index) : null;
	}

	/**
	 * 获取指定索引下的子节点.
	 * 
	 * @param index
	 *            索引
	 * @return
	 */
	public TreeNode getChildAt(int index) {
		if (children == null) {
			throw new ArrayIndexOutOfBoundsException("没有子节点");
		}
		return children.elementAt(index);
	}

	/**
	 * 获取所有子节点.
	 * 
	 * @return
	 */
	public List<TreeNode> getChildren() {
		// A copy, so callers may re-parent children while iterating it.
		List<TreeNode> list = new ArrayList<TreeNode>();
		if (children != null) {
			list.addAll(children);
		}
		return list;
	}

	/**
	 * 返回当前节点及其子节点.
	 * 
	 * @return
	 */
	public List<TreeNode> getAllNodes() {

		List<TreeNode> lstNodes = new ArrayList<TreeNode>();
		Stack<TreeNode> s = new Stack<TreeNode>();
		s.push(this);
		while (!s.empty()) {
			TreeNode n = s.pop();
			lstNodes.add(n);

			List<TreeNode> children = n.getChildren();
			int iCount = children.size();

			if (!n.isLeaf()) {
				for (int i = iCount - 1; i >= 0; i--) {
					TreeNode sn = children.get(i);
					s.push(sn);
				}
			}
		}

		return lstNodes;
	}

	/**
	 * Return path from parent node with 0 level.
	 * 
	 * @return
	 */
	public TreeNode[] getPath() {
		return getPathToRoot(this, 0);
	}

	/** Builds the parents of node up to and including the specified level */
	public TreeNode[] getPathToRoot(int level) {
		return getPathToRoot(this, level);
	}

	/** Builds the parents of node up to and including the specified level. */
	protected TreeNode[] getPathToRoot(TreeNode node, int level) {
		// The array is always sized by this node's level. Example: at level 3 with level=1 it has
		// 3 slots, holding the ancestors at levels 1 and 2 and then this node. A level above
		// getLevel() gives a negative size.
		TreeNode[] retNodes = new TreeNode[getLevel() + 1 - level];
		if (node == null || node.getLevel() < level) {
			return retNodes;
		} else {
			retNodes = getPathToRoot(node.getParent(), level);
			retNodes[node.getLevel() - level] = node;
		}
		return retNodes;
	}

	/** 返回当前数据所在节点中的数据. */
	public NodeData getData() {
		return data;
	}

	/** 依据是否包含所有子节点， 返回数据. */
	public List<NodeData> getChildrenData(boolean isAllChild) {
		List<TreeNode> nodes = null;
		if (isAllChild) {
			nodes = getAllNodes();
		} else {
			nodes = getChildren();
		}
		return getData(nodes);
	}

	/** Return data from node path */
	public NodeData[] getDataPath() {
		return getDataPathToRoot(0);
	}

	/** Builds the dto parents of node up to and including the specified level */
	public NodeData[] getDataPathToRoot(int level) {
		TreeNode[] treeNodes = getPathToRoot(level);
		NodeData[] datas = null;
		// Null when level is exactly getLevel()+1, which gives an empty path.
		if (treeNodes != null && treeNodes.length > 0) {
			int length = treeNodes.length;
			datas = new NodeData[length];
			for (int i = 0; i < length; i++) {
				datas[i] = treeNodes[i].getData();
			}
		}
		return datas;
	}

	private List<NodeData> getData(List<TreeNode> nodes) {
		List<NodeData> datas = Lists.newArrayList();
		for (TreeNode node : nodes) {
			datas.add(node.getData());
		}
		return datas;
	}

	/**
	 * Sets the data held by this node.
	 */
	public void setData(NodeData data) {
		this.data = data;
	}

	/**
	 * 依据当前子节点, 设置当前节点的子节点.
	 * <p>
	 * 此属性 set 属性下，设置的子节点是按新增长度进行追加的， 不是替换
	 * 
	 * @param children
	 */
	public void setChildren(List<TreeNode> children) {
		// Appends rather than replaces; each child is first detached from its previous parent.
		for (TreeNode newChild : children) {
			add(newChild);
		}
	}

	/**
	 * 判断当前节点是否存在子节点
	 */
	public boolean isLeaf() {
		return getChildCount() == 0;
	}

	public TreeNode getParent() {
		return parent;
	}

	public void setParent(TreeNode parent) {
		this.parent = parent;
	}

	/**
	 * Return true if <code>aNode</code> is a child of this node.
	 */
	private boolean isNodeChild(TreeNode aNode) {
		if (aNode == null) {
			throw new IllegalArgumentException("argument is null");
		}

		boolean retval = false;
		if (getChildCount() == 0) {
			retval = false;
		} else {
			// Membership is by the parent pointer, not by equals.
			retval = (aNode.getParent() == this);
		}

		return retval;
	}

	/**
	 * Returns true if <code>anotherNode</code> is an ancestor of this node --
	 * if it is this node, this node's parent, or an ancestor. Never returns
	 * true for null arguments. A node is considered its own ancestor.
	 */
	private boolean isNodeAncestor(TreeNode anotherNode) {
		if (anotherNode == null) {
			return false;
		}

		TreeNode ancestor = this;

		// A node counts as its own ancestor.
		do {
			if (ancestor == anotherNode) {
				return true;
			}
		} while ((ancestor = ancestor.getParent()) != null);

		return false;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj instanceof TreeNode) {
			TreeNode node = (TreeNode) obj;
			// Equality depends only on data; a node whose data is null throws here.
			if (this.getData().equals(node.getData())) {
				return true;
			}
		}

		return false;
	}

	@Override
	public int hashCode() {
		int result = 17;
		result = 37 * result + getData().hashCode();

		// The hash is always 0, so it stays consistent with data-based equals even after setData.
		result = 0;
		return result;
	}
}
