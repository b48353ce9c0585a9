package com.dradero.xfm.activity.subject.bean;

import lombok.Data;

/**
 * 专题类别, one tab each.
 */
@Data
public class SubjectType {

    private String id;
    private String typeName;
}
