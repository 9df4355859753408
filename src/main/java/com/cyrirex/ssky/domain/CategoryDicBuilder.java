/*
 * Loads a CategoryDic from XML through JAXB and checks it against the fieldDic.xsd schema found
 * next to this class. build(String) reads a classpath resource, build(File) reads a file, and
 * build(File[]) merges several files into the result from the first file. Each call creates its
 * own JAXBContext and Schema.
 */
package com.cyrirex.ssky.domain;

import java.io.File;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventLocator;
import javax.xml.bind.util.ValidationEventCollector;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * 分类词典构造生成
 */
public class CategoryDicBuilder {
	
	private static final Logger logger=Logger.getLogger(CategoryDicBuilder.class);
	
	static CategoryDicBuilder BUILDER=new CategoryDicBuilder();
	
	public static CategoryDicBuilder getInstance(){
		return BUILDER;
	}
	
	public CategoryDic build(String fileName){
		return this.build(fileName, null);
	}
	
	/**
	 * Reads the given file when there is one, otherwise the class-relative resource fileName.
	 */
	private CategoryDic build(String fileName, File file){
		// A null name fails with IllegalArgumentException. The File overloads pass the absolute
		// path, which is used here only for this check and for log text.
		if(fileName!=null){
			
			ValidationEventCollector vec=null;
			try {
				JAXBContext jaxbContext = JAXBContext.newInstance(CategoryDic.class);
				Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
				SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
				Schema schema = sf.newSchema(CategoryDicBuilder.class.getResource("fieldDic.xsd"));
				jaxbUnmarshaller.setSchema(schema);
				vec=new ValidationEventCollector();
				jaxbUnmarshaller.setEventHandler(vec);
				return (CategoryDic) (file != null ? jaxbUnmarshaller.unmarshal(file)
						: jaxbUnmarshaller.unmarshal(CategoryDicBuilder.class.getResourceAsStream(fileName)));
			} catch (JAXBException e) {
				logger.error("分类词典构造异常", e);
				throw new RuntimeException("分类词典构造异常", e);
			} catch (SAXException e) {
				logger.error("分类词典构造异常", e);
				throw new RuntimeException("分类词典构造异常", e);
			}
			finally{
				// This runs in finally, so schema validation events are logged with line and
				// column whether unmarshalling returned or threw.
				if(vec!=null&&vec.hasEvents()){
					for(ValidationEvent ve:vec.getEvents()){
						String msg=ve.getMessage();
						ValidationEventLocator vel=ve.getLocator();
						int line=vel.getLineNumber();
						int column=vel.getColumnNumber();
						logger.error(String.format("分类词典%s结构错误：第%d行第%d列的%s",fileName,line,column,msg));
					}
					
				}
			}
		}else{
			throw new IllegalArgumentException("分类词典定义文件未指定");
		}
	}
	
	public CategoryDic build(File[] files){
		CategoryDic dic=null;
		for(File file:files){
			// An empty array returns null, and later files are merged into the dictionary from the
			// first. Unlike CategoryDic.getDic(String), initWordSet is never called here, so the
			// main, attribute and brand sets are not filled.
			if(dic==null){
				dic=this.build(file.getAbsolutePath(), file);
			}else{
				dic.merge(this.build(file.getAbsolutePath(), file));
			}
		}
		return dic;
	}
	
	public CategoryDic build(File file){
		return this.build(file.getAbsolutePath(), file);
	}
}
