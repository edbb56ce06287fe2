/*
 * Supplies the app's fixed catalogue data and small shared helpers. The catalogue methods build
 * fresh lists of section-header strings and model objects (quick info, books, lectures, albums) in
 * display order. The helpers convert HTML streams to plain text, check for an active network,
 * format durations and track numbers, strip a set of characters from Arabic text, and download and
 * decode an image. Aside from the public static fields, nothing here holds state, so the methods
 * can be called in any order.
 */
package com.dranonor.alsunna;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;

import com.dranonor.alsunna.Models.Album;
import com.dranonor.alsunna.Models.ArabicBooks;
import com.dranonor.alsunna.Models.ArabicLectures;
import com.dranonor.alsunna.Models.EnglishBooks;
import com.dranonor.alsunna.Models.EnglishLectures;
import com.dranonor.alsunna.Models.QuickInfo;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DataHelperClass {
	
	/**
	 * These tags are public static and not final, so any class can read or reassign them; they are
	 * used only as string keys.
	 */
	public static String QUICK_INFO_TAG = "quick_info";
	public static String ARABIC_BOOKS_TAG = "arabic_book";
	public static String English_BOOKS_TAG = "english_book";
	public static String AUDIO_LECTURE_TAG = "audio_lectures";
	public static String ARABIC_LECTURE_TAG = "arabic_lectures";
	public static String ENGLISH_LECTURE_TAG = "aenglish_lectures";
	public static String AUDIO_PLAYERTAG = "audio_player";
	public static String PLAYINGTAG = "play";
	public static String PAUSETAG = "pause";
	
	
	public static String PDF_EXT = "pdf";
	public static String DOC_EXT= "doc";
	
	/**
	 * Mutable flag shared by the whole process, starting false; whoever reads it sees the last
	 * value written by any caller.
	 */
	public static Boolean ISPLAYAUDIOBACKGROUND = false;
	
	public static String[] getQuickInfoPath(){
		
		// Only two asset URLs are listed, although get_firstPage_data lists seventeen numbered
		// quick_info entries.
		String quick_info[] = new String[]{"file:///android_asset/quick_info/0","file:///android_asset/quick_info/1"};

		return quick_info;
		
	}
	
	
	
	/**
	 * Returns a new list each call, mixing plain String entries with model objects. Each String
	 * comes right before the items of its section, so whatever renders the list must handle both
	 * kinds of element.
	 */
	public static ArrayList<Object> get_firstPage_data(){
		ArrayList<Object> rowItems = new ArrayList<Object>();  
		
		rowItems.add(new String("Quick Info"));
		// The arguments are title, asset-relative path, type extension and a one-based position
		// within the section.
		rowItems.add(new QuickInfo("Islam's Five","quick_info/0",DOC_EXT,1));
		rowItems.add(new QuickInfo("The 99 Perfect Names Of Allah","quick_info/1",DOC_EXT,2));
		rowItems.add(new QuickInfo("How to make Wudu'","quick_info/2",DOC_EXT,3));
		rowItems.add(new QuickInfo("Janazah Funeral Prayer","quick_info/3",DOC_EXT,4));
		rowItems.add(new QuickInfo("Eid Prayer","quick_info/4",DOC_EXT,5));
		rowItems.add(new QuickInfo("How to Pray","quick_info/5",DOC_EXT,6));
		rowItems.add(new QuickInfo("Khutbah Integrals","quick_info/6",DOC_EXT,7));
		rowItems.add(new QuickInfo("Fasting Ramadan (Siyam)","quick_info/7",DOC_EXT,8));
		rowItems.add(new QuickInfo("Purificatory Bath (Junub Ghusl)","quick_info/8",DOC_EXT,9));
		rowItems.add(new QuickInfo("Basics of Islam - 2 Shahada","quick_info/9",DOC_EXT,10));
		rowItems.add(new QuickInfo("How to Repent (Tawbah)","quick_info/10",DOC_EXT,11));
		rowItems.add(new QuickInfo("How to Repent From Blasphemy","quick_info/11",DOC_EXT,12));
		rowItems.add(new QuickInfo("Safety from Hellfire","quick_info/12",DOC_EXT,13));
		rowItems.add(new QuickInfo("The First Obligation is to Be Muslim","quick_info/13",DOC_EXT,14));
		rowItems.add(new QuickInfo("Learn Ayatul-Kursiyy","quick_info/14",DOC_EXT,15));
		rowItems.add(new QuickInfo("Du^a Al-Qunoot Translation","quick_info/15",DOC_EXT,16));
		rowItems.add(new QuickInfo("1 Million Good Deeds","quick_info/16",DOC_EXT,17));
		
		// Unlike the numbered entries above, this path is a single name with no folder.
		rowItems.add(new QuickInfo("Ramadan Info","ramdan_info",DOC_EXT,18));

		
		rowItems.add(new String("English Books"));
		// Book paths keep spaces and file extensions, so they must be used exactly as written when
		// opening the asset.
		rowItems.add(new EnglishBooks("Creed of Muslims","english_books/Creed of Muslims.pdf",PDF_EXT,1));
		rowItems.add(new EnglishBooks("Islam 101 - Summary","english_books/Islam 101 - Summary.pdf",PDF_EXT,2));
		rowItems.add(new EnglishBooks("40 Nawawi Hadiths","english_books/40_Nawawi_Hadiths.pdf",PDF_EXT,3));
		rowItems.add(new EnglishBooks("400 Islamic Fatwas","english_books/400 Islamic Fatwas.pdf",PDF_EXT,4));
		rowItems.add(new EnglishBooks("Meanings of Juz’ Amma","english_books/Meanings of Juza Amma.pdf",PDF_EXT,5));
		rowItems.add(new EnglishBooks("Prayer Times","english_books/Prayer Times.pdf",PDF_EXT,6));
		rowItems.add(new EnglishBooks("Details How to Pray","english_books/Details How to Pray.pdf",PDF_EXT,6));
		// This entry's path has no folder or extension, unlike every other book path in the list.
		rowItems.add(new EnglishBooks("Al-Quran القرآن الكريم","alquranView",PDF_EXT,7));
		rowItems.add(new EnglishBooks("Qiblah القبلة","english_books/Qiblah.pdf",PDF_EXT,8));


		rowItems.add(new String("Arabic Books"));
		rowItems.add(new ArabicBooks("مختصر علم الدين الضرور","arabic_books/4.pdf",PDF_EXT,1));
		rowItems.add(new ArabicBooks("تفسير الآيات المتشابهات","arabic_books/2.pdf",PDF_EXT,2));
		rowItems.add(new ArabicBooks("400 سؤال وجوابة","arabic_books/1.pdf",PDF_EXT,3));
		rowItems.add(new ArabicBooks("هذه عقيدة المسلمين","arabic_books/3.pdf",PDF_EXT,4));
		rowItems.add(new ArabicBooks("40 الأربعون النووية","arabic_books/0.pdf",PDF_EXT,5));
		rowItems.add(new ArabicBooks("أحكام الصلاة","arabic_books/5.pdf",PDF_EXT,6));
		rowItems.add(new ArabicBooks("أذكار المسلم","arabic_books/6.pdf",PDF_EXT,7));

		
		return rowItems;
		
	}
	
	
	
	
	
	/**
	 * Album ids are not list positions: some numbers are skipped (for example 14 and 24), and a
	 * few albums have an empty Arabic title.
	 */
	public static ArrayList<Object> get_albums_data(){
		ArrayList<Object> rowItems = new ArrayList<Object>();  
				
				rowItems.add(new Album(2,"Mosques","مساجد"));

				rowItems.add(new Album(3,"Eids","أعياد"));
				rowItems.add(new Album(4,"Isra' & Mi^raj","الإسراء والمعراج"));

				rowItems.add(new Album(5,"Eid Al-Fitr","عيد الفطر"));

				
				rowItems.add(new Album(6,"Eid Al-Adha","عيد الأضحى المبارك"));

				
				rowItems.add(new Album(7,"Al-Mawlid",""));
				rowItems.add(new Album(8,"Calligraphy","خطوط"));
				rowItems.add(new Album(9,"Nature","طبيعة"));
				rowItems.add(new Album(10,"Awliya","أولياء"));
				rowItems.add(new Album(11,"Greetings","تهاني"));
				rowItems.add(new Album(12,"Wallpapers","خلفيات"));

				
				rowItems.add(new Album(13,"Mixed","صور أخرى"));
				
				rowItems.add(new Album(15,"Ramadan",""));
				
				
				rowItems.add(new Album(16,"Congratulation","تهنئة"));
				
				
				rowItems.add(new Album(17,"Flash Games","ألعاب فلاش"));
				
				rowItems.add(new Album(18,"Islamic Quotes","بطاقات دعوية"));

				rowItems.add(new Album(19,"Facebook","فيسبوك"));

				rowItems.add(new Album(20,"Tajweed","التجويد"));

				rowItems.add(new Album(21,"Funny","مضحكة"));
				rowItems.add(new Album(22,"Refutational Quotes","أقوال وردود"));

				
				rowItems.add(new Album(23,"Palestine","فلسطين"));
				
				rowItems.add(new Album(25,"Islamic Colouring Pictures","صور اسلامية للتلوين"));

				
				rowItems.add(new Album(26,"Aqeedah Tahawiyah","العقيدة الطحاويّة"));
				rowItems.add(new Album(27,"Aqeedah Nasafiyah","العقيدة النسفيّة"));
				rowItems.add(new Album(28,"Aqeedah Ibn Asakir","عقيدة ابن عساكر"));
				rowItems.add(new Album(29,"Duaa Dhikr","أذكار وأدعية"));
				rowItems.add(new Album(30,"Fiqh Akbar","الفقه الأكبر"));
				rowItems.add(new Album(31,"Islamic German Quotes Muslim Kinder",""));
				rowItems.add(new Album(32,"Proverbs Quotes","أقوال وأمثال عربية"));

				
				
				
		return rowItems;
		
	}
	
	
	/**
	 * Reads the whole stream as UTF-8, joins the lines and returns the HTML rendered as trimmed
	 * plain text. On an IOException it prints the trace and returns the empty string. The reader
	 * is closed only when reading succeeds.
	 */
	public static String convert_html_to_text(InputStream in){
		String text = "";
		try {
		      StringBuilder buf = new StringBuilder();
		      BufferedReader reader;

		        reader = new BufferedReader(
		            new InputStreamReader(in, "UTF-8"));
		        String str;
		        while ((str = reader.readLine()) != null) {
		          // readLine drops line terminators, so lines are joined with no separator; the
		          // HTML rendering then decides the final spacing.
		          buf.append(str);
		        }
		        text = Html.fromHtml(buf.toString()).toString().trim();	
		        reader.close();
		        return text;
		    } catch (IOException e) {
		      e.printStackTrace();
		    }
		return text;
	}
	
	/**
	 * Returns true whenever the system reports any active network. It does not check whether that
	 * network is actually connected or can reach the internet.
	 */
	public static boolean isNetworkAvailable(Context ctx) {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null;
	}
	
	
	/**
	 * Built like get_firstPage_data, with "English" and "Arabic" header strings before each group.
	 * The first constructor argument is an id, and only the two "more" entries use negative ids
	 * (-9 and -2).
	 */
	public static ArrayList<Object> get_lectures(){
		
		ArrayList<Object> rowItems = new ArrayList<Object>();
		
		rowItems.add(new String("English"));

		rowItems.add(new EnglishLectures(1,"Islamic Knowledge 101","Islamic Beliefs",1));
		rowItems.add(new EnglishLectures(2,"Obligatory Knowledge 201","ISLAM 201",2));
		rowItems.add(new EnglishLectures(3,"Aqeedah Tahawi عقيدة","Aqeedah Tahawiyah Explanation",3));
		rowItems.add(new EnglishLectures(4,"99 Names of Allah","99 Names of Allah",4));
		rowItems.add(new EnglishLectures(8,"Prophets Stories","Prophets Stories",5));
		rowItems.add(new EnglishLectures(9,"Hadith Jibreel (Arabic/English)","Hadith Jibreel",6));
		rowItems.add(new EnglishLectures(10,"Biography of Rasulullah","Biography of Rasulullah",7));
		rowItems.add(new EnglishLectures(-9,"More Audio Lectures","More Audio Lectures",8));

		
		rowItems.add(new String("Arabic"));

		rowItems.add(new ArabicLectures(105,"Duaa Evening Morning","Duaa Evening Morning",1));
		rowItems.add(new ArabicLectures(6,"Arabic قصص الأنبياء","Arabic قصص الأنبياء",2));
		// Positions in this section run 1, 2, 4, 5, with no entry at 3.
		rowItems.add(new ArabicLectures(7,"Anasheed (Arabic)","Anasheed (Arabic)",4));
		rowItems.add(new ArabicLectures(-2,"مزيد من الدروس الصوتية","مزيد من الدروس الصوتية",5));

		
		return rowItems;
	}
	
	
	
	/**
	 * Names are in standard surah order, so a one-based surah number n maps to index n-1. Many
	 * entries end in spaces, so trim before comparing text.
	 */
	public static String[] getALquran(){
		String quran[]  = new String[]{"Al-FatiHah   الفاتحة","Al-Baqarah البقرة","Aal ^Imran آل عمران ","An-Nisa' النساء ","Al-Ma'idah المائدة ",
				"Al-An'am الأنعام ","Al-’A^raf الأعراف ","Al-’Anfal الأنفال ","At-Tawbah التوبة ","Yunus يونس ","Hud هود ","Yusuf يوسف ","Ar-Ra^d الرعد",
				"Ibrahim إبراهيم ","Al-Hijr الحجر","An-Nahl النحل","Al-‘Isra’ الإسراء ","Al-Kahf الكهف ","Maryam مريم ","Ta-Ha طه ",
				"Al-‘Anbiya’ الأنبياء ","Al-Haji الحج ","Al-Mu’minoon المؤمنون ","An-Nur النور","Al-Furqan الفرقان","Ash-Shu^ara’ الشعراء",
				"An-Naml النمل ","Al-Qasas القصص ","Al-^Ankabut العنكبوت ","Ar-Room الروم ","Luqman لقمان ","As-Sajdah السجدة ","Al-‘AHzab الأحزاب ",
				"Saba سبأ ","FaTir فاطر ","Yaseen ياسين ","As-Saffat الصافات ","Sad ص ","Az-Zumar الزمر","Ghafir غافر","Fussilat فصلت ",
				"Ash-Shura الشورى","Az-Zukhruf الزخرف ","Ad-Dukhan الدخان ","Al-Jathiyah الجاثية ","Al-AHqaf الأحقاف ","MuHammad محمد ",
				"Al-FatH الفتح","Al-Hujurat الحجرات","Qaf ق ","Az-Zariyat الذاريات ","At-Toor الطور ","An-Najm النجم ","Al-Qamar القمر ",
				"Ar-RaHman الرحمن ","Al-Waqi^ah الواقعة ","Al-Hadid الحديد ","Al-Mujadilah المجادلة ","Al-Hashr الحشر ","Al-MumtaHinah الممتحنة ",
				"As-Saff الصف ","Al-Jumu^ah الجمعة ","Al-Munafiqun المنافقون ","At-Taghabun التغابن ","At-Talaq الطلاق ","At-TaHrim التحريم ",
				"Al-Mulk الملك ","Al-Qalam القلم ","Al-Haqqah الحاقة ","Al-Ma^arij المعارج ","Nuh نوح ","Al-Jinn الجن ","Al-Muzzammil المزمل ",
				"Al-Muddathir المدثر ","Al-Qiyamah القيامة ","Al-‘Insan الإنسان ","Al-Mursalat المرسلات ","An-Naba النبأ ","An-Naziat النازعات ",
				"^Abasa عبس ","At-Takwir التكوير ","Al-‘Infitar الإنفطار ","Al-Mutaffifin المطففين ","Al-‘Inshiqaq الإنشقاق ","Al-Buruj البروج ",
				"At-Tariq الطارق ","Al-‘^Ala الأعلى ","Al-Ghashiyah الغاشية ","Al-Fajr الفجر ","Al-Balad البلد ","Ash-Shams الشمس ","Al-Lail الليل ",
				"Ad-DuHa الضحى ","Ash-SharH الإنشراح ","At-Teen التين ","Al-^Alaq العلق ","Al-Qadr القدر ","Al-Bayyinah البينة ",
				"Az-Zalzalahah الزلزلة ","Al-^Adiyat العاديات ","Al-Qari^ah القارعة ","At-Takathur التكاثر ","Al-^Asr العصر ","Al-Humazah الهمزة ",
				"Al-Feel الفيل ","Quraish قريش ", "Al-Ma^un الماعون ","Al-Kawthar الكوثر ","Al-Kafiroon الكافرون ","An-Nasr النصر ","Al-Masad المسد ",
				"Al-‘Ikhlas الإخلاص ","Al-Falaq الفلق ","An-Naas الناس "};

		return quran;
	}

	
	/**
	 * Formats a millisecond count as an elapsed time. UTC keeps the device's time-zone offset from
	 * shifting the hour. For example, 3725000 ms gives "1:02:05". Because H runs from 0 to 23, a
	 * duration of 24 hours or more wraps around: 90000000 ms gives "1:00:00".
	 */
	public static String miliToTime(int milli){
		DateFormat formatter = new SimpleDateFormat("H:mm:ss",Locale.US);
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date date = new Date(milli);
		return formatter.format(date);
		
		
	}
	
	public static String getaudioNumberFormat(int number){
		// Zero-pads to at least three characters: 7 gives "007", 1234 stays "1234", and -5 gives
		// "-05" because the sign counts toward the width.
		return  String.format("%03d", number);

		
	}
	
	public static String removeDiacriticalMarks(String string) {
	    // Every group is optional, so the pattern matches any run of these characters in the
	    // listed order, and also empty spans, which replace to nothing. A character that appears
	    // out of that order simply starts the next match, so every listed code point and every '~'
	    // is removed wherever it occurs.
	    return string.replaceAll("(\u0651)?(\u064e)?(\u064b)?(\u064f)?(\u064c)?(\u0650)?(\u064d)?(~)?(\u0652)?", "");
	}
	
	public static String[] quickInfoRamdan(){
		
		// Returns fixed titles only. The last one repeats a quick-info title from
		// get_firstPage_data.
		String quick_info[] = new String[]{"Fasting Ramadan (Sawm)",
				"When does Ramadan Begin?",
				"Who Is Excused From Fasting",
				"Integrals of Fasting are 2",
				"What to do if one Invalidates Fasting?",
				"Conditions for Valid Fasting",
				"Days On Which Fasting Is Unlawful",
				"Du^a' for Breaking Fast",
				"Du^a Al-Qunoot Translation"};

		return quick_info;
		
	}
	
	/**
	 * Downloads the whole response on the calling thread. On Android that thread cannot be the
	 * main thread. The image is decoded only after the full body has been read, and the method
	 * returns null if the URL is malformed or reading fails.
	 */
	public static Bitmap loadImageFromUrl(String url) {
		Bitmap originalImage = null;

		URL url1 = null;
		InputStream is = null;
		BufferedInputStream bis=null;
		ByteArrayOutputStream comp = null;

		try {

			// A malformed URL throws here, before comp is assigned, so comp stays null and the
			// method returns null.
			url1 = new URL(url);
			is = (InputStream)url1.getContent();
			bis = new BufferedInputStream(is, 8192);
			comp = new ByteArrayOutputStream();

			// Copies the stream 1024 bytes at a time into memory until read returns -1, so the
			// whole image is held as bytes before decoding.
			byte[] data2 = new byte[1024];
			int Current = 0;
			while ((Current = bis.read(data2)) != -1) {
				comp.write(data2, 0, Current);
			}
			comp.close();
			bis.close();

		} catch (MalformedURLException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();
			// a broken download is dropped, not decoded
			comp = null;
		} finally {
			try {
				// Closes the raw stream on every path, because on failure the buffered wrapper
				// above is never closed.
				if (is != null) is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// nothing, or only part, was downloaded
		if (comp == null) {
			return null;
		}

		byte[] imageData = comp.toByteArray();


		// BitmapFactory returns null when the bytes are not a decodable image, so callers get null
		// both for a network failure and for bad data.
		originalImage=BitmapFactory.decodeByteArray(imageData, 0, imageData.length);  

		return originalImage;
	}

}
