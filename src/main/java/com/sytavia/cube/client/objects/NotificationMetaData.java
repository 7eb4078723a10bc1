/*
 * Gathers four lists of BaseObject templates for e-mail notifications: object templates and query
 * templates, each split into subject and body. The constructor creates all four lists empty, so
 * the add methods and getters never meet a null list. Each getter returns the stored list itself,
 * so changes made through it show up in this object.
 */
package com.sytavia.cube.client.objects;

import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains the object templates for the e-mail notification on notification add/creation.
 */
public class NotificationMetaData implements IsCubeSerializable {

	private static final long serialVersionUID = -6176453854895262584L;

	private List<BaseObject> objectTemplateSubjectList;
	private List<BaseObject> objectTemplateBodyList;
	private List<BaseObject> queryTemplateSubjectList;
	private List<BaseObject> queryTemplateBodyList;

	/**
	 * Creating every list here lets each add method append without a null check; an empty list
	 * simply means no templates of that kind.
	 */
	public NotificationMetaData() {
		this.objectTemplateSubjectList = new ArrayList<BaseObject>();
		this.objectTemplateBodyList = new ArrayList<BaseObject>();
		this.queryTemplateSubjectList = new ArrayList<BaseObject>();
		this.queryTemplateBodyList = new ArrayList<BaseObject>();
	}

	/**
	 * Appends in call order; as with any ArrayList, duplicates and null entries are kept.
	 */
	public void addObjectTemplateSubject(BaseObject boAddObject) { objectTemplateSubjectList.add(boAddObject); }
	public List<BaseObject> getObjectTemplateSubjectList() { return objectTemplateSubjectList; }
	public void addObjectTemplateBody(BaseObject boAddObject) { objectTemplateBodyList.add(boAddObject); }
	public List<BaseObject> getObjectTemplateBodyList() { return objectTemplateBodyList; }
	public void addQueryTemplateSubject(BaseObject boAddObject) { queryTemplateSubjectList.add(boAddObject); }
	public List<BaseObject> getQueryTemplateSubjectList() { return queryTemplateSubjectList; }
	public void addQueryTemplateBody(BaseObject boAddObject) { queryTemplateBodyList.add(boAddObject); }
	public List<BaseObject> getQueryTemplateBodyList() { return queryTemplateBodyList; }

}
