package com.evtetec.utils.tree;

import com.google.common.base.Objects;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps the root plus a flat list of nodes; every lookup goes through nodes.indexOf, so nodes are
 * matched by TreeNode.equals, which compares their data.
 */
public final class TreeModel {
	/** 日志 */
	private static final Logger LOGGER = LoggerFactory.getLogger(TreeModel.class);
	/** 指定的子节点个数 */
	private int children;
	/** 树结构深度 */
	private int depth;
	/** 树结构最大节点个数 */
	private static final int MAX_NODE = 50000;
	/** 树的根节点 */
	private TreeNode root;
	/** 树结构的子节点 */
	private List<TreeNode> nodes;

	public TreeModel() {
		nodes = new ArrayList<TreeNode>();
	}

	public TreeModel(TreeNode root) {
		this.root = root;

		nodes = new ArrayList<TreeNode>();

		// getAllNodes lists the root first, then its descendants depth-first.
		if (!root.getAllNodes().isEmpty()) {
			nodes.addAll(root.getAllNodes());
		} else {
			nodes.add(this.root);
		}
	}

	/**
	 * 设置树结构深度
	 * 
	 * @param depth
	 */
	public TreeModel setDepth(int depth) {
		this.depth = depth;
		return this;
	}

	/**
	 * 设置树枝杈个数
	 * 
	 * @param children
	 */
	public TreeModel setChildren(int children) {
		this.children = children;
		return this;
	}

	/**
	 * 创建树结构,指定树结构初始化的个数及深度.
	 * <p>
	 * 树结构最大节点数目为 50000
	 * 
	 * @return
	 */
	public TreeModel creat() {
		if (root == null) {
			root = new TreeNode();
			nodes.add(root);
		}
		init(root);

		return this;
	}

	/**
	 * 根据 NodeData 初始化树结构,根据dto的parentId和id构建树结构.
	 * <p>
	 * 若要创建一个树结构，需要树结构中存在有且仅有一个根节点.
	 * 
	 * @param datas
	 */
	public TreeModel creat(List<? extends NodeData> datas) {
		// Returns null, not this, on null or empty input, so chained calls must check the result.
		if (datas == null || datas.isEmpty()) {
			return null;
		}

		// 遍历所有的NodeData,存储
		final Map<String, TreeNode> dtoMap = Maps.newLinkedHashMap();
		TreeNode node = null;
		for (NodeData data : datas) {
			node = new TreeNode(data);
			// A repeated id replaces the earlier node in the map, and that earlier node is left
			// out of the tree.
			dtoMap.put(data.getId(), node);
		}

		// 根据dtoList中的ParentId获取根节点RootDtoNode
		filterRootNodes(dtoMap);

		// 遍历、赋值
		filterNotRootNodes(dtoMap);

		return this;
	}

	/**
	 * 查询根节点,将其放入到nodes list中
	 * 
	 * @param dtoMap
	 */
	private void filterRootNodes(final Map<String, TreeNode> dtoMap) {
		// 根据dtoList中的ParentId获取根节点RootDtoNode
		Collection<TreeNode> rootsTmp = Collections2.filter(dtoMap.values(), new Predicate<TreeNode>() {
			@Override
			public boolean apply(TreeNode node) {
				// A node is a root when its parentId is null or names an id absent from the input.
				// The second kind is logged and kept in nodes but never hung under root.
				String parentId = node.getData().getParentId();
				if (parentId == null) {// 根节点
					// 判断根节点是否唯一
					if (root != null) {
						// Also thrown when root was set before this call, for example by the
						// TreeNode constructor or by creat().
						throw new RuntimeException("构建结构树失败,存在多个根节点");
					}
					root = node;
					return true;
				} else if (!dtoMap.containsKey(parentId)) {
					LOGGER.warn("构建结构树,存在父节点设置但未找到父节点的节点");
					return true;
				} else {
					return false;
				}
			}
		});
		// 赋值
		List<TreeNode> roots = Lists.newArrayList(rootsTmp.iterator());
		// Empty only when every node's parent is present in the input, which means the parent
		// links form a cycle.
		if (roots == null || roots.isEmpty()) {
			throw new RuntimeException("构建结构树失败,未找到跟节点");
		}
		// With no null-parent node, the first orphan in input order becomes root.
		if (root == null) {
			root = roots.get(0);
		}
		nodes.addAll(roots);
	}

	/**
	 * 查询非根节点
	 * 
	 * @param dtoMap
	 */
	private void filterNotRootNodes(final Map<String, TreeNode> dtoMap) {
		// The predicate links each node under its parent as a side effect; the result holds only
		// the linked non-root nodes.
		Collection<TreeNode> childNodes = Collections2.filter(dtoMap.values(), new Predicate<TreeNode>() {
			@Override
			public boolean apply(TreeNode node) {
				if (node.getData().getParentId() == null) {
					return false;
				}

				TreeNode parent = dtoMap.get(node.getData().getParentId());
				if (parent != null) {
					parent.add(node);
					node.setParent(parent);
					return true;
				}
				return false;
			}
		});
		nodes.addAll(childNodes);
	}

	/**
	 * 
	 * Returns the path from the root, to get to this node.
	 */
	public TreeNode[] getPathToRoot(TreeNode aNode) {
		return getPathToRoot(aNode, 0);
	}

	/**
	 * Builds the parents of node up to and including the root node, where the
	 * original node is the last element in the returned array. The length of
	 * the returned array gives the node's depth in the tree.
	 * 
	 * @param aNode
	 *            the TreeNode to get the path for
	 * @param depth
	 *            an int giving the number of steps already taken towards the
	 *            root (on recursive calls), used to size the returned array
	 * @return an array of TreeNodes giving the path from the root to the
	 *         specified node
	 */
	protected TreeNode[] getPathToRoot(TreeNode aNode, int depth) {
		// Example: for root -> a -> b, the call on b reaches root with depth 3, so the array is
		// [root, a, b].
		TreeNode[] retNodes;
		/*
		 * Check for null, in case someone passed in a null node, or they passed
		 * in an element that isn't rooted at root.
		 */
		if (aNode == null) {
			// Null only when the argument itself is null. A chain that ends above another top node
			// still fills from that node at index 0.
			if (depth == 0) {
				return null;
			} else {
				retNodes = new TreeNode[depth];
			}
		} else {
			depth++;
			if (aNode == root) {
				retNodes = new TreeNode[depth];
			} else {
				retNodes = getPathToRoot(aNode.getParent(), depth);
			}
			// depth counts the steps taken from the starting node, so each node lands depth slots
			// from the end.
			retNodes[retNodes.length - depth] = aNode;
		}
		return retNodes;
	}

	/** Returns true if <I>node</I> is a leaf. */
	public boolean isLeaf(TreeNode node) {
		return node.isLeaf();
	}

	/**
	 * Returns the root of the tree. Returns null only if the tree has no nodes.
	 */
	public TreeNode getRoot() {
		return root;
	}

	/**
	 * 依据 dataid 获取treeNode.
	 * 
	 * @param dataId
	 *            数据标识.
	 * @return
	 */
	public TreeNode getNode(String dataId) {
		// The probe carries only the id, so a node is found only if NodeData.equals treats it as
		// equal.
		NodeData data = new NodeData(dataId);
		return getNode(data);
	}

	/**
	 * 依据NodeData 获取treeNode.
	 * 
	 * @param data
	 * @return
	 */
	public TreeNode getNode(NodeData data) {
		TreeNode node = new TreeNode(data);
		int index = nodes.indexOf(node);
		return index > -1 ? nodes.get(index) : null;
	}

	/**
	 * 判断依据data获取到的节点是否存在当前树列表中.
	 * 
	 * @param data
	 * @return
	 */
	public boolean isExist(NodeData data) {
		TreeNode node = new TreeNode(data);
		return isExists(node);
	}

	/**
	 * 判断节点是否存在当前树列表中.
	 * 
	 * @param node
	 * @return
	 */
	private boolean isExists(TreeNode node) {
		return nodes.indexOf(node) > -1;
	}

	/**
	 * 获取所有节点的个数
	 * 
	 * @return
	 */
	public int getNodeCount() {
		return nodes.size();
	}

	/**
	 * 获取当前所有 NodeData.
	 * 
	 * @return
	 */
	public List<NodeData> getNodeDatas() {
		return getData(nodes);
	}

	/**
	 * 依据节点获取其子节点的dtos.
	 * 
	 * @param node
	 * @return 若包含自身,则可依据其parentId和id的关联性获取其子节点.
	 */
	public List<NodeData> getNodeDatas(TreeNode node) {
		List<TreeNode> nodes = getNodes(node);
		return getData(nodes);
	}

	private List<NodeData> getData(List<TreeNode> nodes) {
		List<NodeData> datas = Lists.newArrayList();
		for (TreeNode node : nodes) {
			datas.add(node.getData());
		}
		return datas;
	}

	/**
	 * 获取当前所有节点.
	 * 
	 * @return
	 */
	public List<TreeNode> getNodes() {
		// This is the live list; changing it changes the model.
		return nodes;
	}

	/**
	 * 依据终点获取其子节点列表.
	 * 
	 * @param node
	 * @return
	 */
	public List<TreeNode> getNodes(TreeNode node) {
		if (!isExists(node)) {
			throw new IllegalArgumentException("给定的节点，在当前树结构上为 null");
		}
		// 获取持有的 node
		TreeNode oldNode = getTreeNode(node);
		List<TreeNode> lstNodes = new ArrayList<TreeNode>();
		Stack<TreeNode> s = new Stack<TreeNode>();
		// Preorder: children are pushed in reverse so the first child is popped first, and the
		// given node comes first in the result.
		s.push(oldNode);
		while (!s.empty()) {
			TreeNode n = s.pop();
			lstNodes.add(n);

			if (!n.isLeaf()) {
				List<TreeNode> children = n.getChildren();
				int childCount = n.getChildCount();
				for (int i = childCount - 1; i >= 0; i--) {
					TreeNode sn = children.get(i);
					s.push(sn);
				}
			}
		}

		return lstNodes;
	}

	/**
	 * 获取树中保持的 treeNode.
	 * <p>
	 * 
	 * @param node
	 * @return
	 */
	public TreeNode getTreeNode(TreeNode node) {
		// An absent node gives index -1 and get(-1) throws, so callers check isExists first.
		int idx = nodes.indexOf(node);
		return nodes.get(idx);
	}

	/**
	 * 在树结构对象中添加一个 TreeNode，判断此节点是否与树中某一节点 equals，若是,则修改为树结构持有 node,否则
	 * 则将 newNode 依据此结构中 parentId 属性添加到树中
	 * 
	 * @param newNode
	 */
	public void addTreeNode(TreeNode newNode) {
		NodeData data = newNode.getData();
		String parentId = data.getParentId();

		if (isExists(newNode)) {
			// 依据newNode ，在树中获取 oldNode
			TreeNode oldNode = getTreeNode(newNode);
			// Parents are compared with equals, that is, by their data.
			if (Objects.equal(newNode.getParent(), oldNode.getParent())) {// old node 与 new node 相同 parent
				oldNode.setData(newNode.getData());
			} else {

				// old 的 parent
				TreeNode oldParent = oldNode.getParent();

				// 获取 oldNode 的子节点.
				List<TreeNode> children = oldNode.getChildren();

				// 依据newnode中的pId在树列表中查找其pId的节点。
				TreeNode newParent = getNode(parentId);

				if (newParent != null) {
					// setChildren moves oldNode's children under newNode, since insert detaches
					// each one from oldNode.
					newNode.setChildren(children);
					// 添加到新的parent中
					newParent.add(newNode);
					// 在旧的parent中删除
					oldParent.remove(oldNode);
					// newNode takes oldNode's place in nodes.
					nodes.set(nodes.indexOf(oldNode), newNode);
				}

			}
		} else {
			// new node
			TreeNode parentNode = getNode(parentId);

			// A new node whose parentId matches no listed node is ignored.
			if (parentNode != null) {// 找到父节点,添加到结构树中.
				parentNode.add(newNode);
				nodes.add(newNode);
			}

		}

	}

	/**
	 * 在当前树结构中删除指定的 treeNode,如果 treeNode has a parent, 将此从其父节点中删除掉 node.
	 * @param node
	 */
	public void removeTreeNode(TreeNode node){
		if(isExists(node)){
			TreeNode treeNode = getTreeNode(node);
			TreeNode parentNode = treeNode.getParent();
			if(parentNode != null){
				parentNode.remove(treeNode);
			}
			// The node and its whole subtree leave the list.
			nodes.removeAll(getNodes(treeNode));
		}
	}
	/**
	 * 将多个树，作为此树结构的子树,结构树的构件关系，不包括深度及枝杈个数的限定.
	 * 
	 * @param trees
	 */
	public void addSubTree(TreeModel... trees) {

		TreeNode node = null;
		for (TreeModel tree : trees) {
			node = tree.getRoot();
			if (node == null) {
				continue;
			}
			// 依据父节点pId=rootId, 修改子节点data的 parent Id
			String parentId = root.getData().getId();
			node.getData().setParentId(parentId);

			// 将称为当前树的子节点。
			root.add(node);

			// 添加到 nodes 列表中.
			nodes.addAll(tree.getNodes());
		}

	}

	/**
	 * Iterates and initializes the current node
	 * 
	 * @param root
	 *            root node
	 */
	private void init(TreeNode root) {

		TreeNode node = null;

		// Example: children=2 and depth=3 give levels 0, 1 and 2, with 1+2+4=7 nodes. A depth of 1
		// or less still adds one level of children.
		for (int i = 0; i < children; i++) {
			node = new TreeNode();
			root.add(node);
			nodes.add(node);

			// The new child is already attached and listed when this check skips recursion; only its
			// own subtree is withheld.
			if (getNodeCount() > MAX_NODE - children || node.getLevel() >= depth - 1) {// 超出结构深度
				continue;
			}
			init(node);
		}
	}
}
