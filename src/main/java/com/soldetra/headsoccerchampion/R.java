package com.soldetra.headsoccerchampion;


public final class R {
	public static final class attr {
		/** <p>Must be a string value, using '\\;' to escape characters such as
		'\\n' or '\\uxxxx' for a unicode character;.
		This may also be a reference to a
string resource (in the form "@[package:]string/&lt;string_name&gt;")
that contains the text to display.
		<p>This may be a reference to another resource, in the form
		"<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>" or to a theme
		attribute in the form
		"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
<p>Must be a reference to another resource, in the form "@[+][package:]type:name" or to a theme attribute in the form "?[package:][type:]name".
<p>Must be a string value, using '\\;' to escape characters such as '\\n' or '\\uxxxx' for a unicode character;.

		*/
		public static final int customFont=0x7f010000;
	}
	public static final class drawable {
		public static final int ic_launcher=0x7f020000;
	}
	public static final class string {
		public static final int app_name=0x7f030000;
		public static final int yes=0x7f030001;
	}
	public static final class style {
		/** 
        Base application theme for API 11+. This theme completely replaces
        AppBaseTheme from res/values/styles.xml on API 11+ devices.
    
 API 11 theme customizations can go here. 

        Theme customizations available in newer API levels can go in
        res/values-vXX/styles.xml, while customizations related to
        backward-compatibility can go here.
    
         Base application theme for API 14+. This theme completely replaces
        AppBaseTheme from BOTH res/values/styles.xml and
        res/values-v11/styles.xml on API 14+ devices.
    
 API 14 theme customizations can go here. 
         Base application theme for API 11+. This theme completely replaces
        AppBaseTheme from res/values/styles.xml on API 11+ devices.
    
 API 11 theme customizations can go here. 

        Theme customizations available in newer API levels can go in
        res/values-vXX/styles.xml, while customizations related to
        backward-compatibility can go here.
    
         Base application theme for API 14+. This theme completely replaces
        AppBaseTheme from BOTH res/values/styles.xml and
        res/values-v11/styles.xml on API 14+ devices.
    
 API 14 theme customizations can go here. 
         Base application theme for API 14+. This theme completely replaces
        AppBaseTheme from BOTH res/values/styles.xml and
        res/values-v11/styles.xml on API 14+ devices.
    
 API 14 theme customizations can go here. 
         Application theme. 
 All customizations that are NOT specific to a particular API-level can go here. 

      Base application theme for API 11+. This theme completely replaces
        AppBaseTheme from res/values/styles.xml on API 11+ devices.
  	
 API 11 theme customizations can go here. 

        Theme customizations available in newer API levels can go in
        res/values-vXX/styles.xml, while customizations related to
        backward-compatibility can go here.
    
         Base application theme for API 14+. This theme completely replaces
        AppBaseTheme from BOTH res/values/styles.xml and
        res/values-v11/styles.xml on API 14+ devices.
    
 API 14 theme customizations can go here. 
     */
		public static final int AppBaseTheme=0x7f040000;
		public static final int AppTheme=0x7f040001;
	}
	public static final class styleable {
		/** Attributes that can be used with a TextViewPlus.
		<p>Includes the following attributes:</p>
		<table>
		<colgroup align="left" />
		<colgroup align="left" />
		<tr><th>Attribute</th><th>Description</th></tr>
		<tr><td><code>{@link #TextViewPlus_customFont com.soldetra.headsoccerchampion:customFont}</code></td><td>Must be a string value, using '\\;' to escape characters such as
'\\n' or '\\uxxxx' for a unicode character;.
This may also be a reference to a
string resource (in the form "@[package:]string/&lt;string_name&gt;")
that contains the text to display.
		<p>This may be a reference to another resource, in the form
		"<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>" or to a theme
		attribute in the form
		"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
<p>Must be a reference to another resource, in the form "@[+][package:]type:name" or to a theme attribute in the form "?[package:][type:]name".
<p>Must be a string value, using '\\;' to escape characters such as '\\n' or '\\uxxxx' for a unicode character;.

@attr name com.soldetra.headsoccerchampion:customFont
        
</td></tr>
		</table>
		@see #TextViewPlus_customFont
		*/
		public static final int[] TextViewPlus = {
			0x7f010000
		};
		public static final int TextViewPlus_customFont = 0;
	};
}
