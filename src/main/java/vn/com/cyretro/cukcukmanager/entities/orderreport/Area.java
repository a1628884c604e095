/*
 * Holds one table area as a node of a tree: ParentID names the parent node and lisChilds holds the
 * child nodes, so a caller can walk down from root areas through the nested lists. No field is
 * computed; each accessor reads or writes exactly one field.
 */
package vn.com.cyretro.cukcukmanager.entities.orderreport;

import java.util.List;

/**
 * Định nghĩa khu vực bàn
 */
public class Area {
    /**
     * Mã khu vực bàn
     */
    private String AreaID;

    /**
     * Tên khu vực bàn
     */
    private String AreaName;

    /**
     * Mô tả
     */
    private String Description;

    /**
     * Bậc
     */
    private int Grade;

    /**
     * Có phải dạng lá hay không
     */
    private boolean IsLeaf;

    /**
     * Mã Misa
     */
    private String MISACode;

    /**
     * Khu vực cha
     */
    private String ParentID;
    /**
     * List khu vực bàn con
     */
    private List<Area> lisChilds;

    public String getAreaID() {
        return AreaID;
    }

    public String getAreaName() {
        return AreaName;
    }

    public String getDescription() {
        return Description;
    }

    public int getGrade() {
        return Grade;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this area's
     * children. It stays null until it is set, or until it is filled from a lisChilds key if Gson
     * reads this class with default naming.
     */
    public List<Area> getLisChilds() {
        return lisChilds;
    }

    public String getMISACode() {
        return MISACode;
    }

    public String getParentID() {
        return ParentID;
    }

    /**
     * Reads IsLeaf. Nothing here checks this flag against lisChilds, so a node marked as a leaf
     * can still hold children if a caller sets both.
     */
    public boolean isLeaf() {
        return IsLeaf;
    }

    public void setAreaID(String areaID) {
        AreaID = areaID;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setGrade(int grade) {
        Grade = grade;
    }

    public void setLeaf(boolean leaf) {
        IsLeaf = leaf;
    }

    public void setLisChilds(List<Area> lisChilds) {
        this.lisChilds = lisChilds;
    }

    public void setMISACode(String MISACode) {
        this.MISACode = MISACode;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }
}
