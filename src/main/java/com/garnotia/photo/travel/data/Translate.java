/*
 * Translates English words and place names into Korean by looking up the whole input string,
 * ignoring case, in a static map that is built only when needed. translate compares the requested
 * language with the one last loaded and calls buildMap when they differ. buildMap fills the map
 * from the two tables only for "ko"; for any other language it clears the map, so text passes
 * through unchanged. The loaded language and the map are static state shared by every caller, and
 * each change of language replaces both. Text with no entry comes back exactly as given, with its
 * original case.
 */
package com.garnotia.photo.travel.data;

import java.util.HashMap;

// simple English-to-Korean translation
public class Translate {

	/**
	 * Holds the language that the map state currently belongs to. buildMap sets it for every
	 * language, supported or not, and translate compares against it to decide whether to rebuild.
	 * Until the first rebuild it holds its initial value and sTransMap is null.
	 */
	static String sLang = ""; // current loaded language
    /**
     * Maps lowercased English keys to display strings for the language in sLang. It is null
     * whenever that language has no table. It is replaced wholesale on each rebuild, never edited
     * in place by translate.
     */
    static HashMap<String, String> sTransMap = null; // English-to-unicode translation map for current language

    // translates English to unicode
    public static String translate(String lang, String eng) {

        // A null input returns null before the language check, so it neither loads nor switches
        // the map. Past this point lang must not be null. A null lang fails sLang.equals(lang) and
        // reaches buildMap, where lang.equals("ko") throws NullPointerException.
        if (eng == null) return null;

        // if language is different from currently loaded language, load our new language translation map
        if (!sLang.equals(lang)) buildMap(lang);

        // After any rebuild, a null map means the current language has no table, which is true for
        // every language but "ko". The input then returns untouched and is not lowercased; for
        // example, translate("fr", "Japan") gives "Japan". Switching from "ko" to another language
        // discards the Korean map. Switching back rebuilds it from the tables.
        if (sTransMap == null) return eng;

        // The lookup uses the whole string, lowercased the same way buildMap lowercased the keys,
        // so case does not matter but spelling, spacing, punctuation and diacritics do. "JAPAN"
        // becomes "japan" and yields "일본". "Tokyo" misses because the key is "tōkyō" with macrons.
        // "Seoul, Korea" misses because only "seoul" and "korea" exist as separate keys. The
        // no-argument toLowerCase uses the JVM default locale for both keys and queries, so the
        // two stay consistent within one run.
        String ret = sTransMap.get(eng.toLowerCase());
        // On a miss, the caller's original string is returned, not the lowercased form used for
        // the lookup. So "Tokyo" comes back as "Tokyo", not "tokyo", and a caller cannot tell a
        // miss from an entry whose value equals the key.
        if (ret == null) ret = eng;
        return ret;
    }

    // builds the translation map for the given language; only Korean has one
    public static void buildMap(String lang) {

    	// Only the exact string "ko" builds a table. The comparison is case-sensitive, so "KO" or
    	// "ko-KR" take the else branch and get no translation. This method does not check sLang
    	// itself, so calling it directly with "ko" rebuilds the whole map even when Korean is
    	// already loaded. translate is what skips redundant rebuilds.
    	if (lang.equals("ko")) {
    		// Recording the language lets translate skip buildMap on later calls with the same
    		// language. That keeps the map-building loops to once per switch instead of once per
    		// lookup.
    		sLang = lang;
    		// A fresh map replaces any earlier one, so nothing from a previous load survives. Any
    		// reference a caller held to an old map is no longer used here.
    		sTransMap = new HashMap<String, String>();
        	// Each row is read as key at index 0 and value at index 1. The key is lowercased so
        	// that translate's lowercased query can match it, while the value is stored exactly as
        	// written. Rows whose keys lowercase to the same string collapse into one entry, and
        	// the later put wins. For example, "ŭijŏngbu" and "Ŭijŏngbu" both become one key, here
        	// with the same value.
        	for (String[] x : TRANSLATION_KR) {
        		sTransMap.put(x[0].toLowerCase(), x[1]);
        	}
        	// PLACE_KR is loaded after TRANSLATION_KR, so if a lowercased place key ever equals an
        	// earlier key, the place value replaces it. Its title-case keys such as "Eiffel Tower"
        	// are stored as "eiffel tower", so "EIFFEL TOWER" or "eiffel tower" input both find
        	// "에펠탑". Keys containing punctuation need it in the input too: "Angkor Wat, Cambodia"
        	// only matches with the comma and the country name.
        	for (String[] x : PLACE_KR) {
        		sTransMap.put(x[0].toLowerCase(), x[1]);
        	}
    	} else {
    		// sLang is updated even for an unsupported language. Repeated calls with that same
    		// language then skip buildMap and go straight to the pass-through branch in translate.
    		sLang = lang;
    		// A null map, not an empty one, is the signal translate uses to return the input
    		// without lowercasing or lookup.
    		sTransMap = null;
    	}
    }

	/**
	 * Each row is a pair, English key first and Korean display text second; buildMap reads only
	 * those two positions, so every row needs at least two elements. Keys cover countries, US
	 * states, Canadian provinces and territories, seas and oceans, many cities, and a few photo
	 * subjects such as "sunset", "food" and "wedding". Many keys use romanizations with
	 * diacritics, such as "kyōto", "pusan" or "bogotá", so input spelled without them misses.
	 * Spacing inside keys counts: "chad, africa" has a space after the comma and "guinea,africa"
	 * has none. A few values are Latin text, such as "baffin sea" giving "Baffin Sea", so a hit
	 * does not always return Hangul. This table is package-private, unlike PLACE_KR.
	 */
	final static String[][] TRANSLATION_KR = { { "seoul", "서울" }, { "tōkyō", "도쿄" }, { "earth album", "어쓰앨범" }, { "russia", "러시아" }, { "canada", "캐나다" }, { "mexico", "멕시코" }, { "brazil", "브라질" },
			{ "japan", "일본" }, { "korea", "한국" }, { "australia", "호주" }, { "taejŏn", "대전" }, { "pusan", "부산" }, { "kwangju", "광주" }, { "taegu", "대구" }, { "sŏngnam", "성남" }, { "pyŏngyang", "평양" },
			{ "hamhŭng", "함흥" }, { "suwŏn", "수원" }, { "chŏnju", "전주" }, { "changwŏn", "창원" }, { "ulsan", "울산" }, { "koyang", "고양" }, { "inchŏn", "인천" }, { "ansan", "안산" }, { "france", "프랑스" },
			{ "lithuania", "리투아니아" }, { "italy", "이탈리아" }, { "ukraine", "우크라이나" }, { "czech republic", "체코 공화국" }, { "china", "중국" }, { "thailand", "태국" }, { "indonesia", "인도네시아" },
			{ "kazakhstan", "카자흐스탄" }, { "sweden", "스웨덴" }, { "finland", "핀란드" }, { "hungary", "헝가리" }, { "pakistan", "파키스탄" }, { "shihŭng", "시흥" }, { "chŏngju", "청주" }, { "india", "인도" },
			{ "poland", "폴란드" }, { "peru", "페루" }, { "afghanistan", "아프가니스탄" }, { "beijing", "베이징" }, { "mountain", "산" }, { "city", "도시" }, { "sunset", "해질녘" }, { "food", "음식" },
			{ "sudan", "수단" }, { "egypt", "이집트" }, { "germany", "독일" }, { "spain", "스페인" }, { "united kingdom", "영국" }, { "norway", "노르웨이" }, { "colombia", "콜롬비아" }, { "austria", "오스트리아" },
			{ "switzerland", "스위스" }, { "flower", "꽃" }, { "saudi arabia", "사우디 아라비아" }, { "wedding", "결혼식" }, { "clouds", "구름" }, { "idaho", "아이다호" }, { "utah", "유타" }, { "arizona", "아리조나" },
			{ "new mexico", "뉴멕시코" }, { "california", "캘리포니아" }, { "texas", "텍사스" }, { "mongolia", "몽골" }, { "blackandwhite", "흑백" }, { "sky", "하늘" }, { "ŭijŏngbu", "의정부" }, { "winter", "겨울" },
			{ "summer", "여름" }, { "house", "집" }, { "building", "건물" }, { "united states", "미국" }, { "iraq", "이라크" }, { "malaysia", "말레이시아" }, { "vietnam", "베트남" }, { "cuba", "쿠바" },
			{ "argentina", "아르헨티나" }, { "chile", "칠레" }, { "iran", "이란" }, { "denmark", "덴마크" }, { "new york", "뉴욕" }, { "colorado", "콜로라도" }, { "florida", "플로리다" }, { "ohio", "오하이오" },
			{ "nepal", "네팔" }, { "morocco", "모로코" }, { "kenya", "케냐" }, { "kyōto", "교토" }, { "greece", "그리스" }, { "night", "밤" }, { "tree", "나무" }, { "river", "강" }, { "albania", "알바니아" },
			{ "algeria", "알제리" }, { "american samoa", "아메리칸 사모아" }, { "andorra", "안도라" }, { "angola", "앙골라" }, { "antigua and barbuda", "안티구아 바부다" }, { "armenia", "아르메니아" }, { "aruba", "아루바" },
			{ "azerbaijan", "아제르바이잔" }, { "bahamas", "바하마" }, { "bahrain", "바레인" }, { "bangladesh", "방글라데시" }, { "barbados", "바베이도스" }, { "belarus", "벨로루시" }, { "belgium", "벨기에" },
			{ "belize", "벨리즈" }, { "benin", "베냉" }, { "bermuda", "버뮤다" }, { "bhutan", "부탄" }, { "bolivia", "볼리비아" }, { "bosnia", "보스니아" }, { "botswana", "보츠와나" }, { "british virgin islands",
					"영국령 버진 아일랜드" }, { "brunei", "브루나이" }, { "bulgaria", "불가리아" }, { "burkina faso", "부르 키 나 파소" }, { "burundi", "부룬디" }, { "cambodia", "캄보디아" }, { "cameroon", "카메룬" },
			{ "cape verde", "카보베르데" }, { "central african republic", "중앙 아프리카 공화국" }, { "chad, africa", "차드, 아프리카" }, { "comoros", "코모로" }, { "congo", "콩고" }, { "costa rica", "코스타리카" },
			{ "ivory coast", "코트디부아르" }, { "croatia", "크로아티아" }, { "cyprus", "사이프러스" }, { "djibouti", "지부티" }, { "dominica", "도미니카" }, { "dominican republic", "도미니카 공화국" }, { "ecuador", "에쿠아도르" },
			{ "el salvador", "엘살바도르" }, { "equatorial guinea", "적도 기니" }, { "eritrea", "에리트레아" }, { "estonia", "에스토니아" }, { "ethiopia", "이디오피아" }, { "falkland islands", "포클랜드 제도" },
			{ "faroe islands", "파로에 군도" }, { "fiji", "피지" }, { "french guiana", "프랑스령 기아나" }, { "french polynesia", "프랑스령 폴리네시아" }, { "antarctic lands", "남극대륙" }, { "gabon", "가봉" },
			{ "gambia", "감비아" }, { "gaza strip", "가자지구" }, { "georgia", "그루지아" }, { "ghana", "가나" }, { "greenland", "그린랜드" }, { "grenada", "그레나다" }, { "guadeloupe", "과들루프" },
			{ "guatemala", "과테말라" }, { "guinea,africa", "기니, 아프리카" }, { "guinea-bissau", "기니비사우" }, { "guyana", "가이아나" }, { "haiti", "아이티" }, { "heard island", "허드 섬" },
			{ "honduras", "온두라스" }, { "hong kong", "홍콩" }, { "iceland", "아이슬란드" }, { "ireland", "아일랜드" }, { "isle of man", "맨섬" }, { "israel", "이스라엘" }, { "jamaica", "자메이카" },
			{ "jordan", "요르단" }, { "kiribati", "키리바시" }, { "kosovo", "코소보" }, { "kuwait", "쿠웨이트" }, { "kyrgyzstan", "키르기스스탄" }, { "laos", "라오스" }, { "latvia", "라트비아" },
			{ "lebanon", "레바논" }, { "lesotho", "레소토" }, { "liberia", "라이베리아" }, { "libya", "리비아" }, { "liechtenstein", "리히텐슈타인" }, { "luxembourg", "룩셈부르크" }, { "macau", "마카오" },
			{ "macedonia", "마케도니아" }, { "madagascar", "마다가스카르" }, { "malawi", "말라위" }, { "maldives", "몰디브" }, { "mali", "말리" }, { "malta", "몰타" }, { "martinique", "말티니크" },
			{ "mauritania", "모리타니" }, { "mauritius", "모리셔스" }, { "moldova", "몰도바" }, { "montenegro", "몬테네그로" }, { "mozambique", "모잠비크" }, { "myanmar", "미얀마" }, { "namibia", "나미비아" },
			{ "netherlands", "네덜란드" }, { "antilles", "안틸레스" }, { "new caledonia", "뉴칼레도니아" }, { "new zealand", "뉴질랜드" }, { "nicaragua", "니카라과" }, { "niger", "니제르" }, { "nigeria", "나이지리아" },
			{ "northern mariana islands", "북마리아나 제도" }, { "oman", "오만" }, { "panama", "파나마" }, { "papua new guinea", "파푸아뉴기니" }, { "paraguay", "파라과이" }, { "philippines", "필리핀" }, { "portugal", "포르투갈" },
			{ "puerto rico", "푸에르토리코" }, { "qatar", "카타르" }, { "reunion", "리유니온" }, { "romania", "루마니아" }, { "rwanda", "르완다" }, { "saint helena", "세인트 헬레나" }, { "samoa", "사모아" }, { "san marino", "산마리노" },
			{ "sao tome and principe", "샹토메프린시페" }, { "senegal", "세네갈" }, { "serbia", "세르비아" }, { "seychelles", "세이셸" }, { "sierra leone", "시에라리온" }, { "singapore", "싱가포르" }, { "slovakia", "슬로바키아" },
			{ "slovenia", "슬로베니아" }, { "solomon islands", "솔로몬 제도" }, { "somalia", "소말리아" }, { "south africa", "남아프리카 공화국" }, { "south sandwich islands", "사우스 샌드위치 군도" }, { "sri lanka", "스리랑카" },
			{ "st kitts", "세인트 키츠" }, { "st lucia", "세인트 루시아" }, { "st vincent and the grenadines", "세인트 빈센트 그레나딘" }, { "suriname", "수리남" }, { "swaziland", "스와질랜드" }, { "syria", "시리아" }, { "taiwan", "대만" },
			{ "tajikistan", "타지키스탄" }, { "tanzania", "탄자니아" }, { "togo", "토고" }, { "tonga", "통가" }, { "trinidad and tobago", "트리니다드토바고" }, { "tunisia", "튀니지" }, { "turkey", "터키" },
			{ "turkmenistan", "투르크메니스탄" }, { "turks and caicos", "터크스케이커스" }, { "tuvalu", "투발루" }, { "uganda", "우간다" }, { "united arab emirates", "아랍에미리트" }, { "uruguay", "우루과이" }, { "uzbekistan", "우즈베키스탄" },
			{ "vanuatu", "바누아투" }, { "venezuela", "베네수엘라" }, { "western sahara", "서부 사하라" }, { "yemen", "예멘" }, { "zambia", "잠비아" }, { "zimbabwe", "짐바브웨" }, { "alabama", "알라바마" },
			{ "arkansas", "아칸소" }, { "connecticut", "코네티컷" }, { "delaware", "델라웨어" }, { "hawaii", "하와이" }, { "illinois", "일리노이" }, { "indiana", "인디애나" }, { "iowa", "아이오와" }, { "kansas", "캔사스" },
			{ "kentucky", "켄터키" }, { "louisiana", "루이지애나" }, { "maine", "메인" }, { "maryland", "메릴랜드" }, { "massachusetts", "매사추세츠" }, { "michigan", "미시간" }, { "minnesota", "미네소타" },
			{ "mississippi", "미시시피" }, { "missouri", "미주리" }, { "montana", "몬타나" }, { "nebraska", "네브라스카" }, { "nevada", "네바다" }, { "new hampshire", "뉴햄프셔" }, { "new jersey", "뉴저지" },
			{ "north carolina", "노스캐롤라이나" }, { "north dakota", "노스다코타" }, { "oklahoma", "오클라호마" }, { "oregon", "오레곤" }, { "pennsylvania", "펜실베니아" }, { "rhode island", "로드 아일랜드" },
			{ "south carolina", "사우스 캐롤라이나" }, { "south dakota", "사우스 다코타" }, { "tennessee", "테네시" }, { "vermont", "버몬트" }, { "virginia", "버지니아" }, { "washington", "워싱턴" },
			{ "west virginia", "웨스트 버지니아" }, { "wisconsin", "위스콘신" }, { "wyoming", "와이오밍" }, { "mediterranean sea", "지중해" }, { "british columbia", "브리티시 컬럼비아" }, { "alberta", "앨버타" },
			{ "saskatchewan", "서스캐처원" }, { "manitoba", "매니토바" }, { "ontario", "온타리오" }, { "quebec", "퀘벡" }, { "newfoundland", "뉴펀들랜드" }, { "prince edward island", "프린스 에드워드 아일랜드" },
			{ "nova scotia", "노바스코샤" }, { "new brunswick", "뉴브런즈윅" }, { "nunavut", "누나부트" }, { "northwest territories", "노스웨스트" }, { "yukon", "유콘" }, { "baffin sea", "Baffin Sea" },
			{ "wales uk", "웨일즈" }, { "england", "잉글랜드" }, { "scotland", "스코틀랜드" }, { "northern ireland", "북아일랜드" }, { "alaska", "알래스카" }, { "svalbard", "스발바르" }, { "vanatu", "Vanatu" },
			{ "niue", "니우에" }, { "tokelau", "토켈라우" }, { "tarawa", "타라" }, { "marshall islands", "마샬 군도" }, { "micronesia", "미크로네시아" }, { "jarvis island", "자비스 섬" }, { "antarctica", "남극 대륙" },
			{ "indian ocean", "인도양" }, { "pacific ocean", "태평양" }, { "north atlantic ocean", "북대서양" }, { "south atlantic ocean", "남대서양" }, { "south pacific ocean", "남태평양" }, { "hudson bay", "허드슨 베이" },
			{ "bering sea", "베링해" }, { "shanghai", "상하이" }, { "mumbai", "뭄바이" }, { "karāchi", "카라치" }, { "buenos aires", "부에노스 아이레스" }, { "delhi", "델리" }, { "manila", "마닐라" },
			{ "moscow", "모스크바" }, { "İstanbul", "이스탄불" }, { "são paulo", "상파울로" }, { "lagos", "라고스" }, { "mexico city", "멕시코 시티" }, { "jakarta", "자카르타" }, { "kinshasa", "킨샤사" },
			{ "lima", "리마" }, { "cairo", "카이로" }, { "london", "런던" }, { "bogotá", "보고타" }, { "tehrān", "테헤란" }, { "dhāka", "다카" }, { "lahore", "라호르" }, { "rio de janeiro", "리우 데 자네이로" },
			{ "baghdad", "바그다드" }, { "bangalore", "방갈로르" }, { "santiago", "산티아고" }, { "bangkok", "방콕" }, { "toronto", "토론토" }, { "rangoon", "양곤" }, { "calcutta", "캘커타" }, { "sydney", "시드니" },
			{ "riyadh", "아르리야드" }, { "madras", "마드라스" }, { "chongqing", "충칭" }, { "wuhan", "우한" }, { "xian", "시안" }, { "saint petersburg", "상트페테르부르크" }, { "chengdu", "청두" },
			{ "los angeles", "로스 앤젤레스" }, { "abidjan", "아비장" }, { "alexandria", "알렉산드리아" }, { "kano", "카노" }, { "melbourne", "멜버른" }, { "tianjin", "톈진" }, { "hyderabad", "하이 데 라 바드" },
			{ "cape town", "케이프타운" }, { "ankara", "앙카라" }, { "yokohama", "요코하마" }, { "shenyang", "선양" }, { "ho chi minh city", "호치민시" }, { "berlin", "베를린" }, { "durban", "더반" }, { "harbin", "하얼빈" },
			{ "montreal", "몬트리올" }, { "nanjing", "난징" }, { "casablanca", "다르엘베이다" }, { "kabul", "카불" }, { "madrid", "마드리드" }, { "guangzhou", "광저우" }, { "sūrat", "수랏" }, { "pune", "푸네" },
			{ "nairobi", "나이로비" }, { "luanda", "루안다" }, { "kānpur", "칸푸르" }, { "jaipur", "자이푸르" }, { "dar es salaam", "다르에스살람" }, { "mogadishu", "모가디슈" }, { "chicago", "시카고" },
			{ "salvador", "살바도르" }, { "taiyuan", "타이위안" }, { "changchun", "창춘" }, { "İzmir", "이즈미르" }, { "Ōsaka", "오사카" }, { "rome", "로마" }, { "kiev", "키예프" }, { "taipei", "타이페이" },
			{ "dakar", "다카르" }, { "belo horizonte", "벨로리존테" }, { "fortaleza", "포르탈레자" }, { "surabaya", "수라바야" }, { "nāgpur", "나구푸르" }, { "brasília", "브라질리아" }, { "santo domingo", "산토 도밍고" },
			{ "al-başrah", "알바스라" }, { "khartoum", "알허트툼" }, { "nagoya", "나고야" }, { "changsha", "창사" }, { "shijiazhuang", "스자좡" }, { "johannesburg", "요하네스버그" }, { "jinan", "지난" }, { "paris", "파리" },
			{ "dalian", "다롄" }, { "accra", "아크라" }, { "algiers", "엘자자이르" }, { "conakry", "코나크리" }, { "houston", "휴스턴" }, { "maracaibo", "마라카이보" }, { "medellín", "메델린" }, { "zhengzhou", "정저우" },
			{ "jilin", "지린" }, { "nanchang", "난창" }, { "indore", "인도르" }, { "tashkent", "타슈켄트" }, { "guayaquil", "과야킬" }, { "brisbane", "브리즈번" }, { "hangzhou", "항저우" }, { "sapporo", "삿포로" },
			{ "ecatepec", "이카테페크" }, { "bucharest", "부쿠레슈티" }, { "rāwalpindi", "라왈핀디" }, { "vancouver", "밴쿠버" }, { "caracas", "카라카스" }, { "curitiba", "쿠리티바" }, { "medan", "메단" },
			{ "pretoria", "프리토리아" }, { "minsk", "민스크" }, { "hamburg", "함부르크" }, { "xinyang", "신양" }, { "patna", "파트나" }, { "rabat", "라바트" }, { "qingdao", "칭다오" }, { "budapest", "부다페스트" },
			{ "manaus", "마나우스" }, { "bhopāl", "보팔" }, { "bandung", "반둥" }, { "aleppo", "할라브" }, { "guadalajara", "구아 달라하라" }, { "ludhiāna", "루디 아나" }, { "tangshan", "탕산" }, { "bekasi", "버까시" },
			{ "warsaw", "와쏘우" }, { "thāna", "탄나" }, { "harare", "하라레" }, { "barcelona", "바르셀로나" }, { "damascus", "디마슈크" }, { "vienna", "비엔나" }, { "urumqi", "우루무치" }, { "kōbe", "고베" }, { "Āgra", "아그라" },
			{ "kaohsiung", "카오슝" }, { "kuala lumpur", "쿠알라룸푸르" }, { "multān", "물탄" }, { "bursa", "버사" }, { "recife", "레시페" }, { "perth", "퍼스" }, { "juárez", "후아레스" }, { "lubumbashi", "루붐바시" },
			{ "phoenix", "피닉스" }, { "ha noi", "하 노이" }, { "santa cruz", "산타 크루스" }, { "vadodara", "바도다라" }, { "valencia", "발렌시아" }, { "córdoba", "코르도바" }, { "suzhou", "쑤저우" }, { "kampala", "캄팔라" },
			{ "lanzhou", "란저우" }, { "puebla", "푸에블라" }, { "barranquilla", "바랑키야" }, { "philadelphia", "필라델피아" }, { "hefei", "허페이" }, { "fushun", "푸순" }, { "fukuoka", "후쿠오카" }, { "kharkiv", "하르키우" },
			{ "farīdābad", "파리다밧" }, { "nāshik", "나시크" }, { "shantou", "산터우" }, { "douala", "두알라" }, { "luoyang", "뤄양" }, { "quito", "퀴토" }, { "bamako", "바마코" }, { "porto alegre", "포르투알레그레" },
			{ "mecca", "메카" }, { "makasar", "마카 사어" }, { "handan", "한단" }, { "brazzaville", "브라자빌" }, { "lusaka", "루사카" }, { "kawasaki", "가와사키" }, { "baotou", "바오터우" }, { "milan", "밀라노" },
			{ "shīrāz", "쉬라즈" }, { "rājkot", "라지 코트" }, { "san antonio", "샌 안토니오" }, { "adana", "아다나" }, { "peshāwar", "페샤와르" }, { "semarang", "세마랑" }, { "yekaterinburg", "예카 테 린 부르크" },
			{ "munich", "뮌헨" }, { "davao", "다바오" }, { "montevideo", "몬테비데오" }, { "stockholm", "스톡홀름" }, { "mandalay", "만달레이" }, { "xuzhou", "쑤저우" }, { "palembang", "팔렘방" }, { "maputo", "마푸토" },
			{ "guarulhos", "과룰류스" }, { "almaty", "알마티" }, { "dubai", "두바이" }, { "fuzhou", "푸저우" }, { "dallas", "달라스" }, { "rongcheng", "영성" }, { "anshan", "안샨" }, { "goiânia", "고이 아니아" },
			{ "port harcourt", "포트 하 커트" }, { "guiyang", "구이양" }, { "vārānasī", "바라나시" }, { "sofia", "소피아" }, { "rosario", "로사리오" }, { "tripoli", "타라 불 루스" }, { "wuxi", "우시" }, { "prague", "프라하" },
			{ "león", "레온" }, { "amritsar", "암리 차르" }, { "ouagadougou", "와가 두구" }, { "hiroshima", "히로시마" }, { "shenzhen", "선전" }, { "gaziantep", "가지암텝" }, { "omsk", "옴스크" }, { "huainan", "화이난" },
			{ "taichung", "타이중" }, { "monterrey", "몬테레이" }, { "baku", "바쿠" }, { "allahābād", "알라 하바드" }, { "belgrade", "베오그라드" }, { "visakhapatnam", "비자크하팟남" }, { "kazan", "카잔" }, { "saitama", "사이 타마현" },
			{ "aurangābād", "아우 랑가바드" }, { "copenhagen", "코펜하겐" }, { "yerevan", "예레반" }, { "adelaide", "애들레이드" }, { "xianyang", "셴양" }, { "datong", "다퉁" }, { "jabalpur", "자발 푸르" }, { "kunming", "쿤밍" },
			{ "sholāpur", "솔라포" }, { "campinas", "캄피나스" }, { "baoding", "바오딩" }, { "chelyabinsk", "첼랴빈스크" }, { "sendai", "센다이" }, { "navi mumbai", "나비 뭄바이" }, { "brussels", "브뤼셀" },
			{ "dublin", "더블린" }, { "ufa", "우파" }, { "tbilisi", "트빌리시" }, { "maceió", "마세 이오" }, { "zapopan", "자포판" }, { "port elizabeth", "포트 엘리자베스" }, { "srīnagar", "스리" }, { "calgary", "캘거리" },
			{ "volgograd", "볼고그라드" }, { "managua", "마나" }, { "al-madīnah", "알 메디나" }, { "fez", "페즈모" }, { "cartagena", "카르타 헤나" }, { "irbīl", "아르빌" }, { "kitakyūshū", "키타큐슈" },
			{ "birmingham", "버밍엄" }, { "changzhou", "상주시" }, { "naples", "나폴리" }, { "donetsk", "도네" }, { "chandīgarh", "찬디가르" }, { "perm", "페름" }, { "monrovia", "몬로 비아" }, { "cochabamba", "코차밤바" },
			{ "são gonçalo", "상 곤쌀로" }, { "cologne", "쾰른" }, { "são luís", "사오 루이스" }, { "konya", "콘야" }, { "chiba", "치바" }, { "el alto", "엘 알토" }, { "madurai", "마두라이" }, { "padang", "파당" },
			{ "san jose", "산호세" }, { "ottawa", "오타와" }, { "tegucigalpa", "테구시 갈파" }, { "mendoza", "멘도자" }, { "ulaanbaatar", "울란바토르" }, { "wenzhou", "원저우" }, { "arequipa", "아레키파" }, { "johor bahru",
					"조호바루" }, { "turin", "튜린" }, { "jos", "조시" }, { "detroit", "디트로이트" }, { "saratov", "사라토프" }, { "kigali", "키갈리" }, { "kathmandu", "카트만두" }, { "puchŏn", "부천" }, { "naucalpan", "나우칼판" },
			{ "mombasa", "몸바사" }, { "pietermaritzburg", "피터 마 리츠 버그" }, { "edmonton", "에드먼턴" }, { "duque de caxias", "두끼 지 까시 아스" }, { "voronezh", "보로네슈" }, { "freetown", "프리" },
			{ "islāmābād", "이슬 라마 바드" }, { "barquisimeto", "바르키시메토" }, { "oslo", "오슬로" }, { "niamey", "니아메" }, { "cebu", "세부" }, { "antalya", "안탈야" }, { "bhubaneswar", "부바네스와르" },
			{ "h\u0328imş", "힘스" }, { "jacksonville", "잭슨빌" }, { "la paz", "라파즈" }, { "nanning", "난닝" }, { "anyang", "안양" }, { "bogor", "보고르" }, { "kota", "코타키" }, { "qinhuangdao", "진황도" },
			{ "hohhot", "후허하오터" }, { "marseille", "마르세유" }, { "trujillo", "트루히요" }, { "quetta", "퀘타" }, { "natal", "나탈" }, { "sakai", "사카이" }, { "sarajevo", "사라예보" }, { "xining", "시닝" },
			{ "teresina", "테레시나" }, { "são bernardo do campo", "성베르나르도도깜뽀" }, { "indianapolis", "인디애나 폴리스" }, { "hengyang", "헝양" }, { "yantai", "연태" }, { "campo grande", "캄푸그란데" },
			{ "cúcuta", "쿠쿠타" }, { "nouakchott", "누악쇼트" }, { "cracow", "크라카우" }, { "guadalupe", "과달루페" }, { "amsterdam", "암스테르담" }, { "columbus", "콜럼버스" }, { "jerusalem", "예루살렘" },
			{ "mérida", "메리다" }, { "tainan", "타이난" }, { "rīga", "리가" }, { "ningbo", "닝보" }, { "tolyatti", "톨리아티" }, { "tangier", "탕헤르" }, { "athens", "아테네" }, { "san francisco", "샌프란시스코" },
			{ "tlalnepantla", "뜰랄네빤뜰라" }, { "ipoh", "에포" }, { "sevilla", "세비야" }, { "zagreb", "자그레브" }, { "shizuoka", "시즈오카" }, { "san luis potosí", "산루이스포토시주" }, { "tunis", "튀니스" },
			{ "guilin", "계림" }, { "osasco", "오사스꼬" }, { "kumamoto", "구마모토" }, { "austin", "오스틴" }, { "diyarbakır", "디야르바키르" }, { "zhanjiang", "잔장" }, { "joão pessoa", "조아오 페소아" },
			{ "nantong", "난충" }, { "yogyakarta", "족자 카르타" }, { "hamilton", "해밀턴" }, { "santo andré", "산또 안드레" }, { "sagamihara", "사가" }, { "shaoyang", "사오양" }, { "zaragoza", "사라고사" },
			{ "acapulco", "아카풀코" }, { "contagem", "꽁따젱" }, { "palermo", "팔레르모" }, { "dandong", "단둥" }, { "colombo", "콜롬보" }, { "fort worth", "포트 워스" }, { "haikou", "하이커우" },
			{ "saltillo", "살티요" }, { "aden", "아덴" }, { "chimalhuacán", "키말후아칸" }, { "okayama", "오카야마" }, { "querétaro", "케레타로" }, { "ulyanovsk", "울랴노브스크" }, { "frankfurt", "프랑크푸르트" },
			{ "jamshedpur", "잠셰드푸르" }, { "memphis", "멤피스" }, { "yancheng", "옌청" }, { "kuching", "쿠칭" }, { "abu dhabi", "아부다비" }, { "winnipeg", "위니펙" }, { "kirkūk", "키르쿠크" }, { "blantyre",
					"블란타이어" }, { "charlotte", "샬롯" }, { "mexicali", "메히칼리" }, { "cancún", "칸쿤" }, { "hamamatsu", "하마마츠" }, { "kayseri", "카이세리" }, { "morelia", "모렐" }, { "el paso", "엘파소" },
			{ "kochi", "코친" }, { "chiclayo", "치클라요" }, { "xiamen", "시아먼" }, { "glasgow", "글래스고" }, { "libreville", "리브르빌" }, { "jinzhou", "금주" }, { "yaroslavl", "야로슬라블" }, { "barnaul", "바르나울" },
			{ "uberlândia", "우벨란지아" }, { "essen", "에센" }, { "hachiōji", "하치 오지" }, { "rotterdam", "로테르담" }, { "genoa", "제노아" }, { "baltimore", "볼티모어" }, { "Āsmara", "아스마라" },
			{ "bucaramanga", "부카라마가" }, { "stuttgart", "슈투트가르트" }, { "sorocaba", "소로 카바" }, { "kingston", "킹스톤" }, { "dortmund", "도르트문트" }, { "irkutsk", "이르쿠츠크" }, { "vladivostok", "블라디보스토크" },
			{ "veracruz", "베라크루즈" }, { "jiangmen", "강문" }, { "khabarovsk", "하바 로프 스크" }, { "düsseldorf", "뒤셀도르프" }, { "seattle", "시애틀" }, { "milwaukee", "밀워키" }, { "santiago de cuba",
					"산티아고 드 쿠바" }, { "ribeirão preto", "히베이라웅 쁘레또" }, { "las vegas", "라스베이거스" }, { "poznań", "포즈난" }, { "tanggu", "당고" }, { "boston", "보스턴" }, { "shah alam", "샤알람" },
			{ "surakarta", "수라 카르타" }, { "málaga", "말라가" }, { "helsinki", "헬싱키" }, { "denver", "덴버" }, { "kagoshima", "가고시마" }, { "port said", "포트 사이드" }, { "bangui", "방기" }, { "orenburg",
					"오렌부르크" }, { "bremen", "브레멘" }, { "lópez mateos", "로페즈마테" }, { "gold coast", "골드코스트" }, { "yangzhou", "양저우" }, { "portland", "포틀랜드" }, { "oklahoma city", "오클라호마 시티" },
			{ "san salvador", "산 살바도르" }, { "vilnius", "빌뉴스" }, { "cuiabá", "쿠이아바" }, { "reynosa", "레이 노사" }, { "salta", "살따" }, { "toluca", "톨루카" }, { "Ŭijŏngbu", "의정부" }, { "dushanbe", "두샨베" },
			{ "novokuznetsk", "노보쿠즈네츠크" }, { "kota kinabalu", "코타키 나발루" }, { "torreón", "또레온" }, { "tucson", "투싼" }, { "shashi", "샤시" }, { "zhuhai", "주하" }, { "eskişehir", "에스키셰히르" },
			{ "göteborg", "괴퇴보르그" }, { "puente alto", "푸안테알토" }, { "nashville", "내쉬빌" }, { "san pedro sula", "산페드로술라" }, { "jammu", "잠무" }, { "hanover", "하노버" }, { "higashiōsaka", "히가시" },
			{ "asansol", "아산솔" }, { "tlaquepaque", "틀라크파크" }, { "penza", "펜자" }, { "niigata", "니이가타" }, { "tuxtla gutiérrez", "툭스틀라 꾸티에레즈" }, { "suez", "수에즈 운하" }, { "asunción", "아순시온" },
			{ "vereeniging", "베르니깅" }, { "leipzig", "라이프 치히" }, { "albuquerque", "앨버커키" }, { "newcastle", "뉴캐슬" }, { "aracaju", "아라카주" }, { "astrakhan", "아스트라한" }, { "duisburg", "뒤스부르크" },
			{ "samara", "사마라" }, { "sacramento", "새크라멘토" }, { "tijuana", "티후아나" }, { "san diego", "샌디에고" }, { "wichita", "위치타" }, { "salt lake city", "솔트레이크 시티" }, { "kansas city", "캔자스 티" },
			{ "minneapolis", "미네아폴리스" }, { "cleveland", "클리블랜드" }, { "atlanta", "애틀랜타" }, { "cincinnati", "신시내티" }, { "miami", "마이애미" }, { "bern", "베른" }, { "edinburgh", "에던버러" },
			{ "bristol", "브리스톨" }, { "lisbon", "리스본" }, { "bergen", "베르겐" }, { "palo alto", "팔로알토" }, { "mountain view", "마운틴 뷰" }, { "redwood city", "레드우드 시티" }, { "san mateo", "산마테오" },
			{ "cupertino", "쿠퍼티노" }, { "washington, d.c.", "워싱턴 DC" }, { "tradition", "전통" }, { "cultural heritage", "문화유산" } };

	/**
	 * This second table covers landmarks, and it is public. Unlike TRANSLATION_KR, its keys are
	 * written in title case; buildMap lowercases them on load, so lookup still ignores case. final
	 * fixes only the array reference, so the rows themselves can still be reassigned. buildMap
	 * copies each pair into the map at load time, so a change to a row only shows up in
	 * translations after the next rebuild for "ko".
	 */
	public final static String[][] PLACE_KR = { { "Eiffel Tower", "에펠탑" }, { "Taj Mahal", "타지마할" }, { "Machu Picchu", "마추픽추" }, { "Great Pyramid & Sphinx", "대피라미드 & 스핑크스" },
			{ "Angkor Wat, Cambodia", "앙코르와트" }, { "Stonehenge", "스톤헨지" }, { "Colosseum, Rome", "콜로세움" }, { "Golden Gate Bridge", "골든 게이트 브리지" }, { "Victoria Falls", "빅토리아 폭포" },
			{ "Niagara Falls", "나이아가라 폭포" }, { "Mount Rushmore", "러슈모어산" }, { "Statue of Liberty", "자유의 여신상" }, { "The White House", "백악관" }, { "The Kremlin", "크렘린" }, { "Versailles", "베르사유" },
			{ "Forbidden City", "자금성" }, { "Shwedagon Pagoda", "쉐다곤 파고다" }, { "Notre Dame Cathedral", "노트르담 성당" }, { "Mount Fuji", "후지산" }, { "Mount Everest", "에베레스트산" }, { "Kilimanjaro", "킬리만자로" } };

}
