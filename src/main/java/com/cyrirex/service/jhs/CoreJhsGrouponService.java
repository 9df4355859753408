/*
 * Declares reads of JuhuasuanGroupon lists by an Integer type, optionally narrowed by fold, the
 * fold strings of a type, and one groupon by name.
 */
package com.cyrirex.service.jhs;

import com.cyrirex.ssky.domain.jhs.JuhuasuanGroupon;

import java.util.List;

/**
 * 某一页的tab
 */
public interface CoreJhsGrouponService {

	public List<String> findAllFolds(Integer type);
	
	public List<JuhuasuanGroupon> findJuhuasuanGroupons(Integer type);
	
	public List<JuhuasuanGroupon> findJuhuasuanGroupons(Integer type,String fold);
	
	public JuhuasuanGroupon findJuhuasuanGroupon(String grouponName);

}
