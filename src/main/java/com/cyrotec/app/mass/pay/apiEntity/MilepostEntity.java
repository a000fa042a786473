package com.cyrotec.app.mass.pay.apiEntity;

/**
 * 里程碑部分
 */
public class MilepostEntity {
    /**
     * Status code used to place this milestone.
     */
    public int id;//里程碑状态码
    public String title;//里程碑 title
    public String desc;//里程碑 desc
    public String icon;//图标.(已到达/正处于)此状态的icon
    public String undo_icon;//还未到达此状态的icon
}
