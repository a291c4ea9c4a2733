package ad.bridge;

/** 광고 송출과 관련된 시점을 알려주는 인터페이스 */
public interface AdListener {
    /** AdSDK 광고 모듈 초기화 성공 */
    void onInitialized();

    /** AdSDK 실패 시점 알려주는 콜백, AdErrorType 참고 */
    void onFailed(AdErrorType type, String assetUrl);

    /** 광고 표시 가능 여부가 바뀌었음을 알려주는 콜백 */
    void onChangedCanShow(String assetUrl, boolean canShow);

    /** 광고를 열기 위한 프로세스에 진입했다고 알려주는 콜백 */
    void onOpenAd(String assetUrl);

    /** 광고 재생 시작 시점을 알려주는 콜백 */
    void onStartedAd(String assetUrl);

    /** 사용자의 광고 클릭 시점을 알려주는 콜백 */
    void onClickedAd(String assetUrl);

    /** 광고 재생 끝난 시점 (playtime) 알려주는 콜백 */
    void onFinishedAd(int playtime, boolean skippable, int duration, String assetUrl);

    /** 광고 종료 시점을 알려주는 콜백 */
    void onClosedAd(String assetUrl);
}
