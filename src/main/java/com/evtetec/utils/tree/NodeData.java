package com.evtetec.utils.tree;

import com.google.common.base.Objects;

/**
 * 树节点上持有的数据, 依据 id 和 parentId 构建树结构.
 * <p>
 * Callers extend it with their own fields. Equality is by id alone, so a probe carrying only the
 * id finds its node.
 */
public class NodeData {

	/** 数据标识 */
	private String id;

	/** 名称 */
	private String name;

	/** 父节点标识, 根节点为 null */
	private String parentId;

	public NodeData(String id) {
		this.id = id;
	}

	public NodeData(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		return obj instanceof NodeData && Objects.equal(id, ((NodeData) obj).getId());
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
