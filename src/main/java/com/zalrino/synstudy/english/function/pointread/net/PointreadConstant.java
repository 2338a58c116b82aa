/*
 * Holds the pointread module's name, its base address and request path, and string keys and file
 * names shared across the module.
 */
package com.zalrino.synstudy.english.function.pointread.net;

public class PointreadConstant
{
	public static final String MODULE_ID = "1";
	public static final String MODULE_NAME = "pointread";
	public static final String  MODULE_IP_ADRESS = "...";
	
	/**
	 * Appended to the module address to build the free-range request URL.
	 */
	public static final String  SetEbookConfig = "/api/Account/SetEbookConfig";//获取免费试用页码范围
	
	public static final String DIANDU_TRANSLATE_JSON = "reciteTranslate.json";
	
	public static final String BOOK_CATALOGUE = "book_catalogue";
	public static final String SELECT_STAIR_INDEX = "select_start_index";
	public static final String SELECT_SECONDARY_INDEX = "select_secondary_index";
	
	public static final String MODULE_RESOURCE_URL= "module_resource_url";
	public static final String FREE_RANGE= "free_range";
	public static final String COMBO= "combo";
	public static final String REAOURCE_MODULE_NAME = "E-Book";
	

}
